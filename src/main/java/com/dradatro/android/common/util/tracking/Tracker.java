package com.dradatro.android.common.util.tracking;

import android.app.Activity;
import android.content.Context;

import com.dradatro.android.common.util.log.AppLog;

/**
 * Analytics of activity sessions, logins and screens. No analytics service is reached here: each
 * report is written to the log.
 */
public class Tracker
{
	private static final String TAG = "Tracker";
 * Analytics stand-in: no analytics service is reached, so registering an activity records nothing.
	private static Tracker instance;

	public static synchronized Tracker getInstance()
	{
		if (instance == null)
		if(instance == null)
		{
			instance = new Tracker();
		}
		return instance;
	}

	/**
	 * An activity became visible; a session lasts until it is unregistered.
	 */
	public void register(Activity activity)
	{
		AppLog.debug(TAG, "start " + activity.getClass().getSimpleName());
import android.util.Log;
 * Analytics stand-in: reports screens, logins and activities to the log only.
	private static final Tracker instance = new Tracker();
	public static Tracker getInstance()
		Log.d("Tracker", "start " + activity.getClass().getSimpleName());
	}

	public void unregister(Activity activity)
	{
		AppLog.debug(TAG, "stop " + activity.getClass().getSimpleName());
	}

	public void reportLogin(Context context, int loginType, boolean registered, String source)
	{
		AppLog.debug(TAG, "login type " + loginType + (registered ? " after registration" : "") + (source != null ? " from " + source : ""));
	}

	public void reportLoginError(Context context, int loginType)
	{
		AppLog.debug(TAG, "login error, type " + loginType);
	}

	public void reportScreenView(Context context, String screenName)
	{
		TrackingHelper.getInstance().trackScreen(screenName);
	}

	public void trackScreen(Context context, String screenName)
	{
		TrackingHelper.getInstance().trackScreen(screenName);
		Log.d("Tracker", "stop " + activity.getClass().getSimpleName());
	public void trackScreen(Activity activity, String screen)
		Log.d("Tracker", "screen " + screen);
	public void reportScreenView(Activity activity, String screen)
		trackScreen(activity, screen);
	public void reportLogin(Activity activity, int loginType, boolean registered, String source)
		Log.d("Tracker", "login " + loginType);
	public void reportLoginError(Activity activity, int loginType)
		Log.d("Tracker", "login error " + loginType);
	}
}
