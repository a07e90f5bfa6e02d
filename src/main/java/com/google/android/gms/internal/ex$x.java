/*
 * Adapts turn-based match events for a listener. onTurnBasedMatchRemoved wraps the id in an ex$w,
 * and p extracts a frozen match from a DataHolder for an ex$y. Each is handed to qW.a with the
 * stored listener.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchUpdateReceivedListener;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchBuffer;

final class ex$x extends ew
{
  private final OnTurnBasedMatchUpdateReceivedListener listener;
  final ex qW;
  
  ex$x(ex client, OnTurnBasedMatchUpdateReceivedListener listener)
  {
    super();
    qW = client;
    this.listener = listener;
  }
  
  @Override
  public void onTurnBasedMatchRemoved(String matchId)
  {
    qW.a(new ex$w(qW, listener, matchId));
  }
  
  // Only the first match in the buffer is forwarded to the listener.
  @Override
  public void p(DataHolder dataHolder)
  {
    TurnBasedMatchBuffer buffer = new TurnBasedMatchBuffer(dataHolder);
    TurnBasedMatch match = null;
    try
    {
      if (buffer.getCount() > 0) {
        // Freezing before the buffer closes keeps the match usable after the finally block has
        // run.
        match = buffer.get(0).freeze();
      }
    }
    finally
    {
      buffer.close();
    }
    // An empty holder posts nothing.
    if (match != null) {
      qW.a(new ex$y(qW, listener, match));
    }
  }
}
