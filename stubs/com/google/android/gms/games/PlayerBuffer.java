package com.google.android.gms.games;

import com.google.android.gms.common.data.DataBuffer;
import com.google.android.gms.common.data.DataHolder;

/**
 * Stand-in for Google Play services (not served): the players of one answer.
 */
public final class PlayerBuffer extends DataBuffer
{
	public PlayerBuffer(DataHolder dataHolder)
	{
		super(dataHolder);
	}
}
