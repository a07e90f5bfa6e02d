/*
 * Single-method callback that QueueWorker invokes after its loop stops.
 */
package com.dradatro.android.webservice;

public interface ShutdownHook
{
	public void release();
}
