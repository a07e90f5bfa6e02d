package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;

/**
 * Stand-in for Google Play services (not served): the result of loading a leaderboard's scores.
 */
public interface h$c extends Releasable, Result
{
	Leaderboard cO();
	LeaderboardScoreBuffer cP();
}
