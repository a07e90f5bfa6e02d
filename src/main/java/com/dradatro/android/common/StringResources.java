package com.dradatro.android.common;

/**
 * Style resource ids of the shared library.
 */
public final class StringResources
{
	/**
	 * Holds an R.style id, not a string id.
	 */
	public static final int AnchoredDialog = R.style.AnchoredDialog;
}
