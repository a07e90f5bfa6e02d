/*
 * Feeds small DataHolder tables through the callback objects built from ex$aq and ex$r. It checks
 * which listener methods receive them, with which status codes and values, and when each table is
 * closed.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.google.android.gms.common.api.a$c;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.leaderboard.h$c;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

public class GamesClientCallbacksTest
{
	/**
	 * Builds a one-column table with one row per value. For example, rows("display_score", 0,
	 * "1,200", "900") gives two rows under that column with status 0.
	 */
	private static DataHolder rows(String column, int statusCode, String... values)
	{
		String[][] rows = new String[values.length][];
		for (int i = 0; i < values.length; i++)
		{
			rows[i] = new String[] {values[i]};
		}
		return new DataHolder(new String[] {column}, rows, statusCode);
	}

	@Test
	public void roomAnswersReachTheirListenerMethods()
	{
		final List<String> calls = new ArrayList<String>();
		ew callbacks = new ex$aq(new ex(), new RoomUpdateListener()
		{
			public void onJoinedRoom(int statusCode, Room room)
			{
				calls.add("joined " + statusCode + " " + room.getRoomId());
			}

			public void onLeftRoom(int statusCode, String roomId)
			{
				calls.add("left " + statusCode + " " + roomId);
			}

			public void onRoomConnected(int statusCode, Room room)
			{
				calls.add("connected " + statusCode + " " + room.getRoomId());
			}

			public void onRoomCreated(int statusCode, Room room)
			{
				calls.add("created " + statusCode + " " + room.getRoomId());
			}
		});
		DataHolder connected = rows("room_id", 0, "room-1");
		callbacks.w(connected);
		callbacks.t(rows("room_id", 7, "room-2"));
		callbacks.onLeftRoom(0, "room-1");

		// The expected calls follow the order of the three deliveries, each carrying its own
		// status: 0, then 7, then the 0 passed directly.
		assertEquals(Arrays.asList("connected 0 room-1", "joined 7 room-2", "left 0 room-1"), calls);
		// The table handed in first is expected to be closed once it has been delivered.
		assertTrue(connected.isClosed());
	}

	@Test
	public void leaderboardResultKeepsItsScoresUntilReleased()
	{
		final List<h$c> results = new ArrayList<h$c>();
		DataHolder leaderboards = rows("leaderboard_id", 0, "board-1");
		DataHolder scores = rows("display_score", 0, "1,200", "900");
		new ex$r(new ex(), new a$c<h$c>()
		{
			public void a(h$c result)
			{
				results.add(result);
			}
		}).a(leaderboards, scores);

		// The callback has already run by the time the call above returns, so the result can be
		// read at once.
		h$c result = results.get(0);
		assertEquals("board-1", result.cO().getLeaderboardId());
		assertTrue(leaderboards.isClosed());
		assertEquals("900", result.cP().get(1).getDisplayScore());
		// The score table stays open while the result holds it, and only release closes it.
		assertFalse(scores.isClosed());
		result.release();
		assertTrue(scores.isClosed());
	}
}
