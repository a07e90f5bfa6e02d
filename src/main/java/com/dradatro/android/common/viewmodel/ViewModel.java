/*
 * Provides one shared ViewModel that owns the SettingsViewModel it creates, a stored application
 * context and an optional FacebookFriendsViewModel.
 */
package com.dradatro.android.common.viewmodel;

import android.app.Activity;
import android.content.Context;

public class ViewModel
{

	protected static ViewModel instance;
	protected SettingsViewModel settingsViewModel;
	protected Context applicationContext;
	protected FacebookFriendsViewModel facebookFriendsViewModel;

	protected ViewModel()
	{
		settingsViewModel = new SettingsViewModel();
	}

	/**
	 * Created on the first call and then reused; subclasses can assign the protected instance
	 * field to replace it.
	 */
	public static ViewModel getInstance()
	{
		if (instance == null)
		{
			instance = new ViewModel();
		}
		return instance;
	}

	/**
	 * The settings are loaded when the instance is created.
	 */
	public SettingsViewModel getSettingsViewModel()
	{
		return this.settingsViewModel;
	}

	public Context getApplicationContext()
	{
		return this.applicationContext;
	}

	public void setApplicationContext(Context context)
	{
		// Keeps the application context, not the passed Activity, whatever the caller supplies.
		this.applicationContext = context.getApplicationContext();
	}

	public void createFacebookFriendsViewModel(Activity context)
	{
		this.facebookFriendsViewModel = new FacebookFriendsViewModel(context);
	}

	public FacebookFriendsViewModel getFacebookFriendsViewModel()
	{
		// Returns null until createFacebookFriendsViewModel has been called.
		return this.facebookFriendsViewModel;
	}

	public boolean useProductionEnvironment() {
		return true;
	}
}
