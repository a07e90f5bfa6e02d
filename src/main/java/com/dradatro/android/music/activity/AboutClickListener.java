/*
 * Builds and shows the About dialog when a settings preference is clicked. The message joins the
 * app label and version name, an idea text and a fixed contact block, with a blank line after
 * each. The dialog's OK button is wired to AboutDialogClickListener, which closes it.
 */
package com.dradatro.android.music.activity;

import android.app.AlertDialog;
import android.preference.Preference;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.music.R;

class AboutClickListener implements Preference.OnPreferenceClickListener {

	final SettingsActivity activity;

	/**
	 * Constructor of <code>AboutClickListener</code>
	 */
	AboutClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.preference.Preference.OnPreferenceClickListener#onPreferenceClick(android.preference.Preference)
	 */
	@Override
	public boolean onPreferenceClick(Preference preference) {
		int labelRes;
		StringBuilder message = new StringBuilder();
		// The version name comes from the shared ApplicationStatus singleton's version info.
		String version = ApplicationStatus.getInstance().getVersionInfo().versionName;
		labelRes = activity.getApplicationInfo().labelRes;
		// For example, a label "Music" and version "1.2" give "Music 1.2" followed by a blank
		// line.
		message.append(activity.getString(labelRes)).append(" ").append(version).append("\r\n\r\n");
		message.append(activity.getString(R.string.about_idea)).append("\r\n\r\n");
		message.append("Example Apps Ltd.\n1000 Sampletown / Exampleland").append("\r\n\r\n");

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(message).setTitle(activity.getString(R.string.about)).setPositiveButton(activity.getString(R.string.ok), new AboutDialogClickListener(this));

		AlertDialog alert = builder.create();
		alert.show();

		// Returning true tells the preference framework that the click was handled.
		return true;
	}
}
