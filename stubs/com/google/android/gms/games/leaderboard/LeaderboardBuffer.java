package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.data.DataBuffer;
import com.google.android.gms.common.data.DataHolder;

/**
 * Stand-in for Google Play services (not served): the leaderboards of one answer.
 */
public final class LeaderboardBuffer extends DataBuffer
{
	public LeaderboardBuffer(DataHolder dataHolder)
	{
		super(dataHolder);
	}

	public Leaderboard get(int row)
	{
		// Reads the row eagerly.
		return new a(dataHolder, row);
	}
}
