/*
 * Receives invitation data as a DataHolder through j. It passes the holder, with the stored
 * callback, to a new ex$p handed to qW.a.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.a$c;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.c$a;

final class ex$o extends ew
{
  private final a$c<c$a> callback;
  final ex qW;
  
  ex$o(ex client, a$c<c$a> callback)
  {
    super();
    qW = client;
    this.callback = du.c(callback, "Holder must not be null");
  }
  
  @Override
  public void j(DataHolder dataHolder)
  {
    qW.a(new ex$p(qW, callback, dataHolder));
  }
}
