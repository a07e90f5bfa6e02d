package com.google.android.gms.games.multiplayer.turnbased;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;

/**
 * Stand-in for Google Play services (not served): the result of loading turn-based matches.
 */
public interface b$e extends Releasable, Result
{
	LoadMatchesResponse cU();
}
