/*
 * Static helpers that write debug text and exception messages to the Android log under one tag;
 * empty or null debug text is dropped.
 */
package com.dradatro.android.music;

import android.text.TextUtils;
import android.util.Log;

public class MusicLog
{
	public static void debug (String string)
	{
		if (!TextUtils.isEmpty(string))
		{
			Log.d("DradatroMusic", string);
		}
	}

	public static void logException ( Exception e )
	{
		logException(e, true);
	}

	private static void logException ( Exception e, boolean stackTrace )
	{
		if(e != null)
		{
			// Only exceptions that carry a message reach reportError, and the public overload
			// always asks for that step.
			if(e.getMessage() != null)
			{
				Log.e("DradatroMusic", e.getMessage());
				if(stackTrace)
				{
					reportError(e.getMessage());
				}
			}
			else
			{
				Log.e("DradatroMusic", "Error occurred!");
			}
		}
	}

	private static void reportError(String string){
	}
}
