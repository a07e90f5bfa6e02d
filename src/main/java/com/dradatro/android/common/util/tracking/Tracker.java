package com.dradatro.android.common.util.tracking;

import android.app.Activity;
import android.util.Log;

/**
 * Analytics stand-in: reports screens, logins and activities to the log only.
 */
public class Tracker
{
	private static final Tracker instance = new Tracker();

	public static Tracker getInstance()
	{
		return instance;
	}

	public void register(Activity activity)
	{
		Log.d("Tracker", "start " + activity.getClass().getSimpleName());
	}

	public void unregister(Activity activity)
	{
		Log.d("Tracker", "stop " + activity.getClass().getSimpleName());
	}

	public void trackScreen(Activity activity, String screen)
	{
		Log.d("Tracker", "screen " + screen);
	}

	public void reportScreenView(Activity activity, String screen)
	{
		trackScreen(activity, screen);
	}

	public void reportLogin(Activity activity, int loginType, boolean registered, String source)
	{
		Log.d("Tracker", "login " + loginType);
	}

	public void reportLoginError(Activity activity, int loginType)
	{
		Log.d("Tracker", "login error " + loginType);
	}
}
