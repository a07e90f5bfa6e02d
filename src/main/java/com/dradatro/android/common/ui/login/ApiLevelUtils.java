/*
 * Reports whether the device runs API level 14 or newer.
 */
package com.dradatro.android.common.ui.login;

import android.os.Build;

public abstract class ApiLevelUtils {

	public static boolean isApiLevelAtLeast14() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	}
}
