package com.google.android.gms.games.achievement;

import com.google.android.gms.common.data.DataBuffer;
import com.google.android.gms.common.data.DataHolder;

/**
 * Stand-in for Google Play services (not served): the achievements of one answer.
 */
public final class AchievementBuffer extends DataBuffer
{
	public AchievementBuffer(DataHolder dataHolder)
	{
		super(dataHolder);
	}
}
