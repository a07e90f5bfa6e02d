/*
 * Closes the dialog whose button was tapped; the create-playlist dialog uses it as its cancel
 * button.
 */
package com.dradatro.android.music.util;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
