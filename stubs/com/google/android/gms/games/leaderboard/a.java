package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.data.DataHolder;

/**
 * Stand-in for Google Play services (not served): a leaderboard read from one row of a data holder.
 */
public final class a implements Leaderboard
{
	private final String leaderboardId;

	a(DataHolder dataHolder, int row)
	{
		leaderboardId = dataHolder.getString("leaderboard_id", row);
	}

	@Override
	public String getLeaderboardId()
	{
		return leaderboardId;
	}

	/**
	 * Already a copy of its row, read when it was built, so it outlives its holder as it is.
	 */
	@Override
	public Leaderboard freeze()
	{
		return this;
	}
}
