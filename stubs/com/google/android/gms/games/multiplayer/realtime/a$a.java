package com.google.android.gms.games.multiplayer.realtime;

/**
 * Stand-in for Google Play services (not served): the listener for reports on sent real-time messages.
 */
public interface a$a
{
	void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
}
