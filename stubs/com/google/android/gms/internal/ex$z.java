package com.google.android.gms.internal;

import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;

/**
 * Stand-in for Google Play services (not served): delivers a real-time message to the listener.
 */
final class ex$z extends dk<fc>.b<RealTimeMessageReceivedListener>
{
	private final RealTimeMessage message;

	ex$z(ex client, RealTimeMessageReceivedListener listener, RealTimeMessage message)
	{
		client.super(listener);
		this.message = message;
	}

	@Override
	protected void b(Object listener)
	{
		((RealTimeMessageReceivedListener)listener).onRealTimeMessageReceived(message);
	}

	/**
	 * Nothing to release; the message holds no data holder.
	 */
	@Override
	protected void aQ()
	{
	}
}
