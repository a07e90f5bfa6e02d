/*
 * Overrides a(listener, room, statusCode) from ex$b to call onJoinedRoom. That call takes the
 * status code before the room, the reverse of a's own parameter order.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

final class ex$q extends ex$b
{
  final ex qW;
  
  public ex$q(ex client, RoomUpdateListener listener, DataHolder dataHolder)
  {
    super(client, listener, dataHolder);
    qW = client;
  }
  
  @Override
  public void a(RoomUpdateListener listener, Room room, int statusCode)
  {
    listener.onJoinedRoom(statusCode, room);
  }
}
