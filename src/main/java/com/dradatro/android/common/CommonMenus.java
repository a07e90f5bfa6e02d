package com.dradatro.android.common;

/**
 * Menu resource ids of the shared library.
 */
public final class CommonMenus
{
	public static final int base_activity = R.menu.base_activity;
}
