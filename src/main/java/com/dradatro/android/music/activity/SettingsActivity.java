/*
 * Loads the preferences XML, then wires the "rate" and "about" entries. The project configuration
 * must be a MusicPlayerConfiguration or the cast fails; it supplies the rate title and goes to
 * that entry's click listener.
 */
package com.dradatro.android.music.activity;

import android.os.Bundle;
import android.preference.Preference;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.music.MusicPlayerConfiguration;
import com.dradatro.android.music.R;

/**
 * Settings screen opened from the now-playing action bar: rate the app in the configured market
 * and the about dialog.
 */
public class SettingsActivity extends SherlockPreferenceActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must run before findPreference, which returns null for keys not yet loaded.
		addPreferencesFromResource(R.xml.preferences);

		MusicPlayerConfiguration configuration = (MusicPlayerConfiguration) ApplicationStatus.getInstance().getProjectConfiguration();
		Preference rate = findPreference("rate");
		rate.setTitle(configuration.getRateStringId());
		rate.setOnPreferenceClickListener(new PreferenceShareClickListener(this, configuration));
		findPreference("about").setOnPreferenceClickListener(new AboutClickListener(this));
	}
}
