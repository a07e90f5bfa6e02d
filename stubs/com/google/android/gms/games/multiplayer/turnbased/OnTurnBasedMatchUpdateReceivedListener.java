package com.google.android.gms.games.multiplayer.turnbased;

/**
 * Stand-in for Google Play services (not served): the listener for turn-based match updates.
 */
public interface OnTurnBasedMatchUpdateReceivedListener
{
	void onTurnBasedMatchReceived(TurnBasedMatch match);
	void onTurnBasedMatchRemoved(String matchId);
}
