package com.dradatro.android.common.util.tracking;

import android.app.Activity;

/**
 * Analytics stand-in: no analytics service is reached, so registering an activity records nothing.
 */
public class Tracker
{
	private static Tracker instance;

	public static synchronized Tracker getInstance()
	{
		if(instance == null)
		{
			instance = new Tracker();
		}
		return instance;
	}

	public void register(Activity activity)
	{
	}

	public void unregister(Activity activity)
	{
	}
}
