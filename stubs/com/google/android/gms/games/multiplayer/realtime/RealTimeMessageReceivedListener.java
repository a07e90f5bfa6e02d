package com.google.android.gms.games.multiplayer.realtime;

/**
 * Stand-in for Google Play services (not served): the listener for real-time messages.
 */
public interface RealTimeMessageReceivedListener
{
	void onRealTimeMessageReceived(RealTimeMessage message);
}
