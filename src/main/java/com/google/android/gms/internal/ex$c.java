/*
 * Abstract base for room status events. The inherited data-holder path calls a(listener,
 * dataHolder), which passes the Room returned by ex.access$2400 for that holder to the subclass's
 * a(listener, room).
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;

abstract class ex$c extends dk<fc>.c<RoomStatusUpdateListener>
{
  final ex qW;
  
  ex$c(ex client, RoomStatusUpdateListener listener, DataHolder dataHolder)
  {
    client.super(listener, dataHolder);
    qW = client;
  }
  
  @Override
  protected void a(RoomStatusUpdateListener listener, DataHolder dataHolder)
  {
    a(listener, ex.access$2400(qW, dataHolder));
  }
  
  protected abstract void a(RoomStatusUpdateListener listener, Room room);
}
