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
	private static Tracker instance;

	/**
	 * Created lazily. The method is synchronized so that concurrent first calls share one
	 * instance.
	 */
	public static synchronized Tracker getInstance()
	{
		if (instance == null)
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
	}

	public void unregister(Activity activity)
	{
		AppLog.debug(TAG, "stop " + activity.getClass().getSimpleName());
	}

	public void reportLogin(Context context, int loginType, boolean registered, String source)
	{
		// Example: type 2, registered, with source "menu" logs "login type 2 after registration
		// from menu". A null source drops the "from" part.
		AppLog.debug(TAG, "login type " + loginType + (registered ? " after registration" : "") + (source != null ? " from " + source : ""));
	}

	public void reportLoginError(Context context, int loginType)
	{
		AppLog.debug(TAG, "login error, type " + loginType);
	}

	/**
	 * Screen views go through TrackingHelper, so they are logged under its tag, not this class's.
	 */
	public void reportScreenView(Context context, String screenName)
	{
		TrackingHelper.getInstance().trackScreen(screenName);
	}

	public void trackScreen(Context context, String screenName)
	{
		TrackingHelper.getInstance().trackScreen(screenName);
	}
}
