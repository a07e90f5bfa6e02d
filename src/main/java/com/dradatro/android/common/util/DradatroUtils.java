package com.dradatro.android.common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Device, network and link helpers of the shared library.
 */
public class DradatroUtils
{
	public static int getSdkVersion()
	{
		return Build.VERSION.SDK_INT;
	}

	/**
	 * Makes a link from the server fit to open on the device: a link without a scheme gets
	 * "http://". Null stays null.
	 */
	public static String processMobileUrl(Context context, String url)
	{
		// A link that already holds "://" is returned untouched, surrounding spaces included. Only
		// links without a scheme are trimmed.
		if(url == null || url.contains("://"))
		{
			return url;
		}
		return "http://" + url.trim();
	}

	/**
	 * Fetches an image; null when the URL is missing or cannot be read.
	 */
	public static Drawable downloadDrawable(String url)
	{
		if(url == null)
		{
			return null;
		}
		try
		{
			// This is a blocking network read, so it must not run on the main thread.
			InputStream in = new URL(url).openStream();
			try
			{
				// Data that cannot be decoded also gives null.
				return Drawable.createFromStream(in, url);
			}
			finally
			{
				in.close();
			}
		}
		catch(IOException e)
		{
			return null;
		}
	}

	public static boolean isPackageInstalled(Context context, String packageName)
	{
		try
		{
			// Flags are 0 because only existence matters. A missing package throws
			// NameNotFoundException.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		}
		catch(PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}

	public static boolean isNetworkAvailable(Context context)
	{
		return isConnected((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
	}

	public static boolean isConnected(ConnectivityManager connectivityManager)
	{
		// A missing service and the lack of an active network both count as offline.
		NetworkInfo info = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Opens the URL in the app that views it; false when there is no such app or no URL.
	 */
	public static boolean openUrl(Context context, String url)
	{
		if(url == null)
		{
			return false;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// Starting an activity from a context that is not an activity needs a new task; without it
		// startActivity throws.
		if(!(context instanceof android.app.Activity))
		{
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try
		{
			context.startActivity(intent);
			return true;
		}
		catch(ActivityNotFoundException e)
		{
			return false;
		}
	}
}
