/*
 * Closes a cursor if it is non-null, deactivating it first; synchronized on the class.
 */
package com.dradatro.android.common.contentProvider;

import android.database.Cursor;

public class CursorUtils {

	public static synchronized void closeCursor(Cursor cursor) {
		if (cursor != null) {
			cursor.deactivate();
			cursor.close();
		}
	}

}
