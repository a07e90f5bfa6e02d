package com.dradatro.android.common;

/**
 * Animation resource ids of the shared library: a fragment's enter and exit.
 */
public final class IdResources
{
	/**
	 * Both hold R.anim ids, not view ids.
	 */
	public static final int fragment_enter = R.anim.fragment_enter;
	public static final int fragment_exit = R.anim.fragment_exit;
}
