package com.google.android.gms.games;

import com.google.android.gms.common.data.DataBuffer;
import com.google.android.gms.common.data.DataHolder;

/**
 * Stand-in for Google Play services (not served): the games of one answer.
 */
public final class GameBuffer extends DataBuffer
{
	public GameBuffer(DataHolder dataHolder)
	{
		super(dataHolder);
	}
}
