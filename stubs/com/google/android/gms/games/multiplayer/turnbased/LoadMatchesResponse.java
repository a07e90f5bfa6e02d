package com.google.android.gms.games.multiplayer.turnbased;

import android.os.Bundle;

/**
 * Stand-in for Google Play services (not served): the matches of one answer, kept in a bundle of data holders;
 * nothing here reads them.
 */
public final class LoadMatchesResponse
{
	public LoadMatchesResponse(Bundle bundle)
	{
	}
}
