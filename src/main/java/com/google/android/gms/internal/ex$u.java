/*
 * Leaderboard list result: the constructor gives the DataHolder to the ex$ao base and wraps the
 * same holder in the LeaderboardBuffer returned by cQ. a passes this object to the callback and
 * ignores its holder argument.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.a$c;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.h$a;

final class ex$u extends ex$ao<a$c<h$a>>
  implements h$a
{
  private final LeaderboardBuffer leaderboards;
  final ex qW;
  
  ex$u(ex client, a$c<h$a> callback, DataHolder dataHolder)
  {
    super(client, callback, dataHolder);
    qW = client;
    leaderboards = new LeaderboardBuffer(dataHolder);
  }
  
  @Override
  protected void a(a$c<h$a> callback, DataHolder dataHolder)
  {
	  callback.a(this);
  }
  
  @Override
  public LeaderboardBuffer cQ()
  {
    return leaderboards;
  }
}
