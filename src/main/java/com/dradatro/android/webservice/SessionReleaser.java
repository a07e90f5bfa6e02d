/*
 * Shutdown hook that calls onFinished on ApiClient.session and clears it, so later releases do
 * nothing.
 */
package com.dradatro.android.webservice;

final class SessionReleaser implements ShutdownHook
{
	@Override
	public void release()
	{
		if (ApiClient.session != null)
		{
			ApiClient.session.onFinished();
			ApiClient.session = null;
		}
	}
}
