/*
 * Receives a single DataHolder through the overridden o method and wraps it with the stored
 * callback in a new ex$be, which is then handed to qW.a.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.a$c;
import com.google.android.gms.common.data.DataHolder;

final class ex$bd extends ew
{
  private final a$c<com.google.android.gms.games.multiplayer.turnbased.b$c> callback;
  final ex qW;
  
  public ex$bd(ex client, a$c<com.google.android.gms.games.multiplayer.turnbased.b$c> callback)
  {
    super();
    qW = client;
    this.callback = du.c(callback, "Holder must not be null");
  }
  
  @Override
  public void o(DataHolder dataHolder)
  {
    qW.a(new ex$be(qW, callback, dataHolder));
  }
}
