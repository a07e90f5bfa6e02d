package com.google.android.gms.common;

import android.content.Context;

/**
 * Stand-in for Google Play services' GooglePlayServicesUtil (not served): the stand-in services
 * are always there.
 */
public final class GooglePlayServicesUtil
{
	/**
	 * Device never checked.
	 */
	public static int isGooglePlayServicesAvailable(Context context)
	{
		return ConnectionResult.SUCCESS;
	}
}
