/*
 * Opens the market URL from the player configuration when its settings preference is clicked. The
 * activity is passed to DradatroUtils.openUrl as the context.
 */
package com.dradatro.android.music.activity;

import android.preference.Preference;

import com.dradatro.android.common.util.DradatroUtils;
import com.dradatro.android.music.MusicPlayerConfiguration;

class PreferenceShareClickListener implements Preference.OnPreferenceClickListener {

	final SettingsActivity activity;
	final MusicPlayerConfiguration configuration;

	/**
	 * Constructor of <code>PreferenceShareClickListener</code>
	 */
	PreferenceShareClickListener(SettingsActivity activity, MusicPlayerConfiguration configuration) {
		this.activity = activity;
		this.configuration = configuration;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.preference.Preference.OnPreferenceClickListener#onPreferenceClick(android.preference.Preference)
	 */
	@Override
	public boolean onPreferenceClick(Preference preference) {
		DradatroUtils.openUrl(activity, configuration.getMarketUrl());

		// Returning true marks the click as handled, so the preference does no more with it.
		return true;
	}
}
