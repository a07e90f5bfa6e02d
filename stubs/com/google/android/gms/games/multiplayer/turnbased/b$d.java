package com.google.android.gms.games.multiplayer.turnbased;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;

/**
 * Stand-in for Google Play services (not served): the result of a call about one turn-based match.
 */
public interface b$d extends Releasable, Result
{
	TurnBasedMatch cT();
}
