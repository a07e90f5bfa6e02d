package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services (not served): the status code of a call's result.
 */
public final class Status
{
	private final int statusCode;

	public Status(int statusCode)
	{
		this.statusCode = statusCode;
	}

	public int getStatusCode()
	{
		return statusCode;
	}
}
