package com.google.android.gms.games.multiplayer.turnbased;

import com.google.android.gms.common.data.DataBuffer;
import com.google.android.gms.common.data.DataHolder;

/**
 * Stand-in for Google Play services (not served): the turn-based matches of one answer.
 */
public final class TurnBasedMatchBuffer extends DataBuffer
{
	public TurnBasedMatchBuffer(DataHolder dataHolder)
	{
		super(dataHolder);
	}

	public TurnBasedMatch get(int row)
	{
		// Reads the row eagerly.
		return new TurnBasedMatch(dataHolder, row);
	}
}
