package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services (not served): the callback that receives a call's result.
 */
public interface a$c<R>
{
	void a(R result);
}
