/*
 * Wraps android.util.Log so that error and debug messages are written only while
 * ApiClient.loggingEnabled, true by default, is set.
 */
package com.dradatro.android.webservice;

import android.util.Log;

public class DebugLog
{
	public static void error(String tag, String message, Throwable throwable)
	{
		if (ApiClient.loggingEnabled)
		{
			Log.e(tag, message, throwable);
		}
	}

	public static void error(String tag, String message)
	{
		if (ApiClient.loggingEnabled)
		{
			Log.e(tag, message);
		}
	}

	public static void debug(String tag, String message)
	{
		if (ApiClient.loggingEnabled)
		{
			Log.d(tag, message);
		}
	}
}
