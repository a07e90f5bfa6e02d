package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.data.DataBuffer;
import com.google.android.gms.common.data.DataHolder;

/**
 * Stand-in for Google Play services (not served): the data of a submitted score, read over its holder.
 */
public final class i extends DataBuffer
{
	public i(DataHolder dataHolder)
	{
		super(dataHolder);
	}
}
