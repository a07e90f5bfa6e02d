/*
 * Receives a single DataHolder through the overridden l method and wraps it with the stored
 * callback in a new ex$bg, which is then handed to qW.a.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.a$c;
import com.google.android.gms.common.data.DataHolder;

final class ex$bf extends ew
{
  private final a$c<com.google.android.gms.games.multiplayer.turnbased.b$d> callback;
  final ex qW;
  
  public ex$bf(ex client, a$c<com.google.android.gms.games.multiplayer.turnbased.b$d> callback)
  {
    super();
    qW = client;
    this.callback = du.c(callback, "Holder must not be null");
  }
  
  @Override
  public void l(DataHolder dataHolder)
  {
    qW.a(new ex$bg(qW, callback, dataHolder));
  }
}
