package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services (not served): a result that holds data holders until it is released.
 */
public interface Releasable
{
	void release();
}
