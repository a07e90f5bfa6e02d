/*
 * Receives a leaderboard DataHolder and a score DataHolder through a. It passes both, in that
 * order, with the stored callback to a new ex$s handed to qW.a.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.a$c;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.leaderboard.h$c;

final class ex$r extends ew
{
  private final a$c<h$c> callback;
  final ex qW;
  
  ex$r(ex client, a$c<h$c> callback)
  {
    super();
    qW = client;
    this.callback = du.c(callback, "Holder must not be null");
  }
  
  @Override
  public void a(DataHolder leaderboardHolder, DataHolder scoreHolder)
  {
    qW.a(new ex$s(qW, callback, leaderboardHolder, scoreHolder));
  }
}
