package com.google.android.gms.games;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;

/**
 * Stand-in for Google Play services (not served): the result of loading players.
 */
public interface f$a extends Releasable, Result
{
	PlayerBuffer cJ();
}
