/*
 * Leaderboard score result built from two holders. Only the score holder goes to the ex$ao base,
 * and it backs the LeaderboardScoreBuffer returned by cP. The leaderboard holder is read once for
 * its first entry and closed through its buffer. cO returns that frozen leaderboard, and a passes
 * this object to the callback.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.a$c;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.h$c;

final class ex$s extends ex$ao<a$c<h$c>>
  implements h$c
{
  private final com.google.android.gms.games.leaderboard.a leaderboard;
  private final LeaderboardScoreBuffer scores;
  final ex qW;
  
  ex$s(ex client, a$c<h$c> callback, DataHolder leaderboardHolder, DataHolder scoreHolder)
  {
    // The score holder is the one the base result owns.
    super(client, callback, scoreHolder);
    qW = client;
    LeaderboardBuffer buffer = new LeaderboardBuffer(leaderboardHolder);
    try
    {
      // With an empty leaderboard holder, leaderboard stays null and cO returns null.
      if (buffer.getCount() > 0)
      {
        // The frozen copy is taken before the finally block closes the buffer, so it stays usable
        // after construction.
        leaderboard = (com.google.android.gms.games.leaderboard.a)buffer.get(0).freeze();
      }
      else
      {
        leaderboard = null;
      }
    }
    finally
    {
      buffer.close();
    }
    scores = new LeaderboardScoreBuffer(scoreHolder);
  }
  
  @Override
  protected void a(a$c<h$c> callback, DataHolder dataHolder)
  {
    callback.a(this);
  }
  
  @Override
  public Leaderboard cO()
  {
    return leaderboard;
  }
  
  @Override
  public LeaderboardScoreBuffer cP()
  {
    return scores;
  }
}
