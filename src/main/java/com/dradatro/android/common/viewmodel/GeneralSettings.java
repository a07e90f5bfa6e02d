package com.dradatro.android.common.viewmodel;

import com.dradatro.android.common.util.settings.Setting;

/**
 * App-wide settings of the shared framework, each stored under its field name.
 */
public class GeneralSettings
{
	/**
	 * Changing a key string orphans any value stored under the old key.
	 */
	public Setting<String> webserviceAccessToken = new Setting<String>(String.class, "webserviceAccessToken", "");
	/**
	 * Each default applies until a value is stored, so every flag starts false.
	 */
	public Setting<Boolean> hasSeenWelcomeTour = new Setting<Boolean>(Boolean.class, "hasSeenWelcomeTour", false);
	public Setting<Boolean> isUpdate = new Setting<Boolean>(Boolean.class, "isUpdate", false);
	public Setting<Boolean> autoShareFacebook = new Setting<Boolean>(Boolean.class, "autoShareFacebook", false);
	public Setting<Boolean> autoShareTwitter = new Setting<Boolean>(Boolean.class, "autoShareTwitter", false);
	public Setting<Boolean> facebookSdkUpgraded = new Setting<Boolean>(Boolean.class, "facebookSdkUpgraded", false);
	/**
	 * The app's version code when it last ran; -1 before the first run.
	 */
	public Setting<Integer> versionCode = new Setting<Integer>(Integer.class, "versionCode", -1);
}
