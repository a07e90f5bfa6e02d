/*
 * Receives achievement data as a single DataHolder through b. It passes the holder, with the
 * stored callback, to a new ex$g that is handed to qW.a.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.a$c;
import com.google.android.gms.common.data.DataHolder;

final class ex$f extends ew
{
  private final a$c<com.google.android.gms.games.achievement.b$a> callback;
  final ex qW;
  
  ex$f(ex client, a$c<com.google.android.gms.games.achievement.b$a> callback)
  {
    super();
    qW = client;
    this.callback = du.c(callback, "Holder must not be null");
  }
  
  @Override
  public void b(DataHolder dataHolder)
  {
    qW.a(new ex$g(qW, callback, dataHolder));
  }
}
