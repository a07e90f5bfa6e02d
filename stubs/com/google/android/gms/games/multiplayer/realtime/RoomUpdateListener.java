package com.google.android.gms.games.multiplayer.realtime;

/**
 * Stand-in for Google Play services (not served): the listener for the player's own room events.
 */
public interface RoomUpdateListener
{
	void onJoinedRoom(int statusCode, Room room);
	void onLeftRoom(int statusCode, String roomId);
	void onRoomConnected(int statusCode, Room room);
	void onRoomCreated(int statusCode, Room room);
}
