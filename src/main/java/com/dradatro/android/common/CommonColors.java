package com.dradatro.android.common;

/**
 * Colour resource ids of list items of the shared library.
 */
public final class CommonColors
{
	/**
	 * Each constant holds the id of the R.color field of the same name.
	 */
	public static final int itemText = R.color.itemText;
	public static final int itemTextSelected = R.color.itemTextSelected;
}
