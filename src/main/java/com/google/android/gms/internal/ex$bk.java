/*
 * Carries the result of a matches load: a Status, the raw Bundle, and a LoadMatchesResponse
 * created from that bundle in the constructor. b casts the untyped callback so that c can pass
 * this object to it. aQ only calls release, so both paths close the same holders in the bundle.
 */
package com.google.android.gms.internal;

import android.os.Bundle;

import java.util.Iterator;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.a$c;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.turnbased.LoadMatchesResponse;

final class ex$bk extends dk<fc>.b<a$c<com.google.android.gms.games.multiplayer.turnbased.b$e>>
  implements com.google.android.gms.games.multiplayer.turnbased.b$e
{
  private final Status status;
  private final Bundle bundle;
  private final LoadMatchesResponse response;
  final ex qW;
  
  ex$bk(ex client, a$c<com.google.android.gms.games.multiplayer.turnbased.b$e> callback, Status status, Bundle bundle)
  {
    client.super(callback);
    qW = client;
    this.status = status;
    this.bundle = bundle;
    response = new LoadMatchesResponse(bundle);
  }
  
  @Override
  protected void aQ()
  {
    release();
  }
  
  @Override
  protected void b(Object callback)
  {
    // The cast is unchecked: b receives the callback as Object, and c needs the typed a$c.
    c((a$c)callback);
  }
  
  protected void c(a$c<com.google.android.gms.games.multiplayer.turnbased.b$e> callback)
  {
    callback.a(this);
  }
  
  @Override
  public LoadMatchesResponse cU()
  {
    return response;
  }
  
  @Override
  public Status getStatus()
  {
    return status;
  }
  
  // Closes every data holder stored in the response bundle.
  @Override
  public void release()
  {
    Iterator iterator = bundle.keySet().iterator();
    for (;;)
    {
      if (!iterator.hasNext()) {
        return;
      }
      DataHolder dataHolder = (DataHolder)bundle.getParcelable((String)iterator.next());
      // A key whose value is null is skipped rather than closed.
      if (dataHolder != null) {
        dataHolder.close();
      }
    }
  }
}
