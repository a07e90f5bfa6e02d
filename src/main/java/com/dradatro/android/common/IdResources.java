package com.dradatro.android.common;

/**
 * Animation resource ids of the shared library: a fragment's enter and exit.
 */
public final class IdResources
{
	public static final int primaryId = R.anim.fragment_enter;
	public static final int secondaryId = R.anim.fragment_exit;
}
