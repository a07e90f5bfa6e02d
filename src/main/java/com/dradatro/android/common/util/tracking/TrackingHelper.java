/*
 * A lazily created singleton writes events and screen names to the debug log. getInstance is
 * synchronized, so concurrent first calls share one instance, and the Context overload of
 * trackScreen defers to the one-argument form.
 */
package com.dradatro.android.common.util.tracking;

import android.content.Context;

import com.dradatro.android.common.util.log.AppLog;

/**
 * Analytics events and screens. No analytics service is reached here: each is written to the log.
 */
public class TrackingHelper
{
	private static TrackingHelper instance;

	public static synchronized TrackingHelper getInstance()
	{
		if (instance == null)
		{
			instance = new TrackingHelper();
		}
		return instance;
	}

	public void trackEvent(Context context, String category, String action, String label, Long value)
	{
		// Example: ("ui", "tap", "play", 5L) logs "event ui/tap/play/5". A null value drops the
		// last segment, while a null category, action or label prints as "null".
		AppLog.debug("TrackingHelper", "event " + category + "/" + action + "/" + label + (value != null ? "/" + value : ""));
	}

	public void trackScreen(String screenName)
	{
		AppLog.debug("TrackingHelper", "screen " + screenName);
	}

	public void trackScreen(Context context, String screenName)
	{
		trackScreen(screenName);
	}
}
