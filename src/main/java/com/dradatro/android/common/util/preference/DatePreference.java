package com.dradatro.android.common.util.preference;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * The stored form of date settings.
 */
public final class DatePreference
{
	/**
	 * The format in which dates are stored.
	 */
	public static SimpleDateFormat formatter()
	{
		// Returns a new instance on each call, because SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat("yyyy.MM.dd", Locale.US);
	}

	/**
	 * The date used when a stored date cannot be read.
	 */
	public static Calendar defaultCalendar()
	{
		// Months are zero-based; Calendar.JANUARY makes this 1 January.
		return new GregorianCalendar(1970, Calendar.JANUARY, 1);
	}
}
