package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.common.data.DataHolder;

/**
 * Stand-in for Google Play services (not served): a real-time room, read from one row of a data holder.
 */
public final class Room
{
	private final String roomId;

	public Room(DataHolder dataHolder, int row)
	{
		roomId = dataHolder.getString("room_id", row);
	}

	public String getRoomId()
	{
		return roomId;
	}

	/**
	 * Already a copy of its row, read when it was built, so it outlives its holder as it is.
	 */
	public Room freeze()
	{
		return this;
	}
}
