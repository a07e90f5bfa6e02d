package com.dradatro.android.common;

/**
 * Menu resource ids of the shared library.
 */
public final class CommonMenus
{
	/**
	 * Each constant holds the id of the R.menu field of the same name.
	 */
	public static final int base_activity = R.menu.base_activity;
	public static final int menu_sharing = R.menu.menu_sharing;
}
