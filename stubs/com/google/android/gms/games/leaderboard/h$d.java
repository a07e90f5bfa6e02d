package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;

/**
 * Stand-in for Google Play services (not served): the result that carries the data of a submitted score.
 */
public interface h$d extends Releasable, Result
{
	i cS();
}
