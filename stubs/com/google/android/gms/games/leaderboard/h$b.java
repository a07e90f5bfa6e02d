package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.api.Result;

/**
 * Stand-in for Google Play services (not served): the result of loading one leaderboard score.
 */
public interface h$b extends Result
{
	LeaderboardScore cR();
}
