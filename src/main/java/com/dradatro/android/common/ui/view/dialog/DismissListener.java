package com.dradatro.android.common.ui.view.dialog;

public interface DismissListener{
	/**
	 * Called from AnchoredDialog.dismiss before the dialog closes.
	 */
	void onDismissed();
}
