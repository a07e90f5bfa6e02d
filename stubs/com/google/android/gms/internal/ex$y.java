package com.google.android.gms.internal;

import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchUpdateReceivedListener;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;

/**
 * Stand-in for Google Play services (not served): delivers a turn-based match to the listener.
 */
final class ex$y extends dk<fc>.b<OnTurnBasedMatchUpdateReceivedListener>
{
	private final TurnBasedMatch match;

	ex$y(ex client, OnTurnBasedMatchUpdateReceivedListener listener, TurnBasedMatch match)
	{
		client.super(listener);
		this.match = match;
	}

	@Override
	protected void b(Object listener)
	{
		((OnTurnBasedMatchUpdateReceivedListener)listener).onTurnBasedMatchReceived(match);
	}

	/**
	 * Nothing to release; the match holds no data holder.
	 */
	@Override
	protected void aQ()
	{
	}
}
