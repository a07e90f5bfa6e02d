package com.google.android.gms.internal;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.realtime.Room;

/**
 * Stand-in for Google Play services (not served): the games client. Its callbacks (ex$*) are delivered
 * through dk.a.
 */
public final class ex extends dk<fc>
{
	/**
	 * Reads the room from the holder's first row (null when it has none) and closes the holder.
	 */
	static Room access$2400(ex client, DataHolder dataHolder)
	{
		try
		{
			return dataHolder.getCount() > 0 ? new Room(dataHolder, 0) : null;
		}
		finally
		{
			dataHolder.close();
		}
	}
}
