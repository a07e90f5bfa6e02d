/*
 * Game list result: the DataHolder goes to the ex$ao base and is also wrapped in the GameBuffer
 * returned by cI. a passes this object, not its holder argument, to the callback.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.a$c;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.GameBuffer;
import com.google.android.gms.games.c$a;

final class ex$k extends ex$ao<a$c<c$a>>
  implements c$a
{
  private final GameBuffer games;
  final ex qW;
  
  ex$k(ex client, a$c<c$a> callback, DataHolder dataHolder)
  {
    super(client, callback, dataHolder);
    qW = client;
    games = new GameBuffer(dataHolder);
  }

	@Override
	protected void a(a$c<c$a> callback, DataHolder dataHolder) {
		callback.a(this);
	}

  @Override
  public GameBuffer cI()
  {
    return games;
  }
}
