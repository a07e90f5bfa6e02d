package com.google.android.gms.internal;

/**
 * Stand-in for Google Play services (not served): argument checks.
 */
public final class du
{
	/**
	 * Returns the reference, or throws NullPointerException with the message when it is null.
	 */
	public static <T> T c(T reference, Object errorMessage)
	{
		if (reference == null)
		{
			throw new NullPointerException(String.valueOf(errorMessage));
		}
		return reference;
	}
}
