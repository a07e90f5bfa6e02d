package com.google.code.microlog4android;

import android.util.Log;

/**
 * Stand-in for microlog4android's file logger (not served): writes each entry to logcat.
 */
public class Logger
{
	public void log(Level level, Object message)
	{
		Log.println(level == Level.ERROR ? Log.ERROR : level == Level.WARN ? Log.WARN : level == Level.INFO ? Log.INFO : Log.DEBUG, "microlog", String.valueOf(message));
	}
}
