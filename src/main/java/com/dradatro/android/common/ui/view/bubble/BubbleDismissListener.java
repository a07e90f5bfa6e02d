package com.dradatro.android.common.ui.view.bubble;

/**
 * Told when a bubble goes away.
 */
public interface BubbleDismissListener
{
	/**
	 * Called on every close of the bubble's popup, whether it came from a tap or from code.
	 */
	void onDismiss();
}
