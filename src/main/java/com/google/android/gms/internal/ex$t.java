/*
 * Receives leaderboard data as a DataHolder through c. It passes the holder, with the stored
 * callback, to a new ex$u handed to qW.a.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.a$c;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.leaderboard.h$a;

final class ex$t extends ew
{
  private final a$c<h$a> callback;
  final ex qW;
  
  ex$t(ex client, a$c<h$a> callback)
  {
    super();
    qW = client;
    this.callback = du.c(callback, "Holder must not be null");
  }
  
  @Override
  public void c(DataHolder dataHolder)
  {
    qW.a(new ex$u(qW, callback, dataHolder));
  }
}
