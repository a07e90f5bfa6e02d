/*
 * Receives game data as a DataHolder through g. It wraps the holder with the stored callback in a
 * new ex$k handed to qW.a.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.a$c;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.c$a;

final class ex$j extends ew
{
  private final a$c<c$a> callback;
  final ex qW;
  
  ex$j(ex client, a$c<c$a> callback)
  {
    super();
    qW = client;
    this.callback = du.c(callback, "Holder must not be null");
  }
  
  @Override
  public void g(DataHolder dataHolder)
  {
    qW.a(new ex$k(qW, callback, dataHolder));
  }
}
