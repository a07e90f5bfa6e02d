/*
 * Event for a removed turn-based match. b casts the untyped listener, and a calls
 * onTurnBasedMatchRemoved with the match id fixed at construction. aQ is empty because only a
 * String is held.
 */
package com.google.android.gms.internal;

import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchUpdateReceivedListener;

final class ex$w extends dk<fc>.b<OnTurnBasedMatchUpdateReceivedListener>
{
  private final String matchId;
  final ex qW;
  
  ex$w(ex client, OnTurnBasedMatchUpdateReceivedListener listener, String matchId)
  {
    client.super(listener);
    qW = client;
    this.matchId = matchId;
  }
  
  protected void a(OnTurnBasedMatchUpdateReceivedListener listener)
  {
    listener.onTurnBasedMatchRemoved(matchId);
  }

	@Override
	protected void b(Object listener) {
		a((OnTurnBasedMatchUpdateReceivedListener)listener);
	}

	@Override
	protected void aQ() {
	}
}
