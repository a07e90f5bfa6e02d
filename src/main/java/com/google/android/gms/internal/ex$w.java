package com.google.android.gms.internal;

import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchUpdateReceivedListener;

final class ex$w extends dk<fc>.b<OnTurnBasedMatchUpdateReceivedListener>
{
  private final String ri;
  final ex qW;
  
  ex$w(ex client, OnTurnBasedMatchUpdateReceivedListener listener, String matchId)
  {
    client.super(listener);
    qW = client;
    ri = matchId;
  }
  
  protected void a(OnTurnBasedMatchUpdateReceivedListener listener)
  {
    // The match id is forwarded as received, with no lookup.
    listener.onTurnBasedMatchRemoved(ri);
  }

	@Override
	protected void b(Object listener) {
		a((OnTurnBasedMatchUpdateReceivedListener)listener);
	}

	/**
	 * Nothing to release; this result holds only the match id string.
	 */
	@Override
	protected void aQ() {
	}
}
