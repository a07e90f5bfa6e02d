package com.google.android.gms.games.multiplayer.turnbased;

import com.google.android.gms.common.api.Result;

/**
 * Stand-in for Google Play services (not served): the result of cancelling a turn-based match.
 */
public interface b$a extends Result
{
	String getMatchId();
}
