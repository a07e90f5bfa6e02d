/*
 * When the playlist-name field gains focus, sets the dialog window to keep the soft keyboard
 * visible; losing focus changes nothing.
 */
package com.dradatro.android.music.util;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

final class SoftInputFocusListener implements View.OnFocusChangeListener {
	protected final Dialog dialog;

	SoftInputFocusListener(final Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	}
}
