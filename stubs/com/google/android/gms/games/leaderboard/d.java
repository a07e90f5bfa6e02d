package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.data.DataHolder;

/**
 * Stand-in for Google Play services (not served): a leaderboard score read from one row of a data holder.
 */
public final class d implements LeaderboardScore
{
	private final String displayScore;

	d(DataHolder dataHolder, int row)
	{
		displayScore = dataHolder.getString("display_score", row);
	}

	@Override
	public String getDisplayScore()
	{
		return displayScore;
	}

	/**
	 * Already a copy of its row, read when it was built, so it outlives its holder as it is.
	 */
	@Override
	public LeaderboardScore freeze()
	{
		return this;
	}
}
