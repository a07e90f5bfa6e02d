/*
 * Checks the settings screen's about and rate preferences by calling their click listeners
 * directly. About shows a dialog that starts with the app label and the version. Rate opens the
 * store page through a market link, and a market value the code does not know still gives that
 * same link.
 */
package com.dradatro.android.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.Preference;

import com.dradatro.android.common.ApplicationStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest
{
	@Test
	public void aboutShowsVersionAndRateOpensStorePage()
	{
		SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		click(activity, "about");
		String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		// The message is passed as the assertion text, so a failure shows it.
		assertTrue(message, message.startsWith(activity.getString(activity.getApplicationInfo().labelRes) + " 1.0"));

		click(activity, "rate");
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.dradatro.android.music", store.getDataString());
	}

	@Test
	public void rateFallsBackToGoogleForAnUnknownMarket()
	{
		Application application = RuntimeEnvironment.getApplication();
		// Writes the market setting into the package meta-data and reloads the shared
		// configuration before the screen is built, so the screen reads the new value.
		shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName()).applicationInfo.metaData.putString(ApplicationStatus.META_MARKET, "BLACKBERRY");
		ApplicationStatus.getInstance().loadProjectConfiguration(application);
		SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		click(activity, "rate");
		assertEquals("market://details?id=com.dradatro.android.music", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	/**
	 * Finds the preference by key and invokes its click listener, as a tap would.
	 */
	private static void click(SettingsActivity activity, String key)
	{
		Preference preference = activity.findPreference(key);
		preference.getOnPreferenceClickListener().onPreferenceClick(preference);
	}
}
