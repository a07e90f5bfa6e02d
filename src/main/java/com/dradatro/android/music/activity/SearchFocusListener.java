/*
 * Makes the soft keyboard stay visible on the search activity's window whenever the watched view
 * gains focus.
 */
package com.dradatro.android.music.activity;

import android.view.View;
import android.view.WindowManager;

class SearchFocusListener implements View.OnFocusChangeListener {

	final SearchActivity activity;

	/**
	 * Constructor of <code>SearchFocusListener</code>
	 */
	SearchFocusListener(SearchActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnFocusChangeListener#onFocusChange(android.view.View, boolean)
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Losing focus changes nothing, so the input mode set earlier stays in effect.
		if (hasFocus) {
			activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	}
}
