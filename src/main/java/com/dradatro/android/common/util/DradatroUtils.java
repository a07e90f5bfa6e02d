package com.dradatro.android.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.net.URL;

/**
 * Helpers for the device, the network and URLs.
 */
public class DradatroUtils
{
	/**
	 * A notification's URL as the app opens it.
	 */
	public static String processMobileUrl(Context context, String url)
	{
		return url;
	}

	/**
	 * Fetches an image; null if it can't be had.
	 */
	public static Drawable downloadDrawable(String url)
	{
		try
		{
			InputStream in = new URL(url).openStream();
			try
			{
				return Drawable.createFromStream(in, url);
			}
			finally
			{
				in.close();
			}
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public static boolean isPackageInstalled(Context context, String packageName)
	{
		try
		{
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}
}
