package com.dradatro.android.common.util.tracking;

import android.app.Activity;
import android.util.Log;

/**
 * Analytics stand-in: reports screens and events to the log only.
 */
public class TrackingHelper
{
	private static final TrackingHelper instance = new TrackingHelper();

	public static TrackingHelper getInstance()
	{
		return instance;
	}

	public void trackScreen(String screen)
	{
		Log.d("TrackingHelper", "screen " + screen);
	}

	public void trackScreen(Activity activity, String screen)
	{
		trackScreen(screen);
	}

	public void trackEvent(Activity activity, String category, String action, String label, Long value)
	{
		Log.d("TrackingHelper", category + " " + action + " " + label);
	}
}
