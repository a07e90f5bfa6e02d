package com.dradatro.android.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class DradatroUtils
{
	/**
	 * Opens the URL in the app that handles it (browser or store).
	 */
	public static void openUrl(Context context, String url)
	{
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
