package com.dradatro.android.common;

/**
 * Layout resource ids of the shared library.
 */
public final class CommonLayouts
{
	public static final int anchoredDialog = R.layout.anchored_dialog;
	public static final int dialogItem = R.layout.dialog_item;
	public static final int drawerActivity = R.layout.drawer_activity;
	public static final int drawerListItem = R.layout.drawer_list_item;
}
