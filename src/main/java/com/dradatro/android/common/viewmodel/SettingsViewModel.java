package com.dradatro.android.common.viewmodel;

/**
 * The stored settings: the user's profile and login, and the general settings.
 */
public class SettingsViewModel
{
	/**
	 * Both objects are created once per view model, and the getters return the same objects on
	 * every call.
	 */
	private final User userSettings = new User();
	private final GeneralSettings generalSettings = new GeneralSettings();

	public User getUserSettings()
	{
		return userSettings;
	}

	public GeneralSettings getGeneralSettings()
	{
		return generalSettings;
	}
}
