/*
 * Receives a status code and a Bundle through the overridden a method and sets the bundle's class
 * loader first. It then passes the bundle and a Status built from the code to a new ex$bk, which
 * is handed to qW.a.
 */
package com.google.android.gms.internal;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.a$c;

final class ex$bj extends ew
{
  private final a$c<com.google.android.gms.games.multiplayer.turnbased.b$e> callback;
  final ex qW;
  
  public ex$bj(ex client, a$c<com.google.android.gms.games.multiplayer.turnbased.b$e> callback)
  {
    super();
    qW = client;
    this.callback = du.c(callback, "Holder must not be null");
  }
  
  @Override
  public void a(int statusCode, Bundle bundle)
  {
    // The bundle carries parcelled data holders that need this class loader to be read.
    bundle.setClassLoader(getClass().getClassLoader());
    qW.a(new ex$bk(qW, callback, new Status(statusCode), bundle));
  }
}
