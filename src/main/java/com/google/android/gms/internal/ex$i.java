/*
 * Room status event for a disconnection: the ex$c base resolves the DataHolder to a Room, and a
 * forwards that room to the listener's onDisconnectedFromRoom.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;

final class ex$i extends ex$c
{
  final ex qW;
  
  ex$i(ex client, RoomStatusUpdateListener listener, DataHolder dataHolder)
  {
    super(client, listener, dataHolder);
    qW = client;
  }
  
  @Override
  public void a(RoomStatusUpdateListener listener, Room room)
  {
    listener.onDisconnectedFromRoom(room);
  }
}
