/*
 * Receives a single DataHolder through the overridden n method and wraps it with the stored
 * callback in a new ex$bi, which is then handed to qW.a.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.a$c;
import com.google.android.gms.common.data.DataHolder;

final class ex$bh extends ew
{
  private final a$c<com.google.android.gms.games.multiplayer.turnbased.b$f> callback;
  final ex qW;
  
  public ex$bh(ex client, a$c<com.google.android.gms.games.multiplayer.turnbased.b$f> callback)
  {
    super();
    qW = client;
    this.callback = du.c(callback, "Holder must not be null");
  }
  
  @Override
  public void n(DataHolder dataHolder)
  {
    qW.a(new ex$bi(qW, callback, dataHolder));
  }
}
