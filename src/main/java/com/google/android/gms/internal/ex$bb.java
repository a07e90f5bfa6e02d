/*
 * Receives a single DataHolder through the overridden m method and wraps it with the stored
 * callback in a new ex$bc, which is then handed to qW.a.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.a$c;
import com.google.android.gms.common.data.DataHolder;

final class ex$bb extends ew
{
  private final a$c<com.google.android.gms.games.multiplayer.turnbased.b$b> callback;
  final ex qW;
  
  public ex$bb(ex client, a$c<com.google.android.gms.games.multiplayer.turnbased.b$b> callback)
  {
    super();
    qW = client;
    this.callback = du.c(callback, "Holder must not be null");
  }
  
  @Override
  public void m(DataHolder dataHolder)
  {
    qW.a(new ex$bc(qW, callback, dataHolder));
  }
}
