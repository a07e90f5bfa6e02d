/*
 * Event for leaving a room, built from a status code and a room id rather than from a DataHolder.
 * b casts the untyped listener, and a calls onLeftRoom with both values. aQ does nothing.
 */
package com.google.android.gms.internal;

import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

final class ex$v extends dk<fc>.b<RoomUpdateListener>
{
  final ex qW;
  private final String roomId;
  private final int statusCode;
  
  ex$v(ex client, RoomUpdateListener listener, int statusCode, String roomId)
  {
    client.super(listener);
    qW = client;
    this.statusCode = statusCode;
    this.roomId = roomId;
  }
  
  public void a(RoomUpdateListener listener)
  {
    listener.onLeftRoom(statusCode, roomId);
  }

	@Override
	protected void aQ() {
	}

	@Override
	public void b(Object listener) {
		a((RoomUpdateListener)listener);
	}
}
