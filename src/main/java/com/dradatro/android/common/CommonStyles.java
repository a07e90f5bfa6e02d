package com.dradatro.android.common;

/**
 * Style resource ids of the shared library.
 */
public final class CommonStyles
{
	public static final int AnchoredDialog = R.style.AnchoredDialog;
}
