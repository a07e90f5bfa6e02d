package com.google.android.gms.games.multiplayer.turnbased;

import com.google.android.gms.common.data.DataHolder;

/**
 * Stand-in for Google Play services (not served): a turn-based match, read from one row of a data holder.
 */
public final class TurnBasedMatch
{
	private final String matchId;

	TurnBasedMatch(DataHolder dataHolder, int row)
	{
		matchId = dataHolder.getString("match_id", row);
	}

	public String getMatchId()
	{
		return matchId;
	}

	/**
	 * Already a copy of its row, read when it was built, so it outlives its holder as it is.
	 */
	public TurnBasedMatch freeze()
	{
		return this;
	}
}
