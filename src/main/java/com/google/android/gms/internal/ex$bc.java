/*
 * Result built from one DataHolder; the constructor passes the client, callback and holder
 * unchanged to the ex$ay base. f delivers this object itself, as the b$b result, to the given
 * callback.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.a$c;
import com.google.android.gms.common.data.DataHolder;

final class ex$bc extends ex$ay<a$c<com.google.android.gms.games.multiplayer.turnbased.b$b>>
  implements com.google.android.gms.games.multiplayer.turnbased.b$b
{
  final ex qW;
  
  ex$bc(ex client, a$c<com.google.android.gms.games.multiplayer.turnbased.b$b> callback, DataHolder dataHolder)
  {
    super(client, callback, dataHolder);
    qW = client;
  }
  
  @Override
  protected void f(a$c<com.google.android.gms.games.multiplayer.turnbased.b$b> callback)
  {
    callback.a(this);
  }
}
