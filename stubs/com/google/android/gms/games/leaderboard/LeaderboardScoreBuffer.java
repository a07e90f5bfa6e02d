package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.data.DataBuffer;
import com.google.android.gms.common.data.DataHolder;

/**
 * Stand-in for Google Play services (not served): the leaderboard scores of one answer.
 */
public final class LeaderboardScoreBuffer extends DataBuffer
{
	public LeaderboardScoreBuffer(DataHolder dataHolder)
	{
		super(dataHolder);
	}

	public LeaderboardScore get(int row)
	{
		// Reads the row eagerly.
		return new d(dataHolder, row);
	}
}
