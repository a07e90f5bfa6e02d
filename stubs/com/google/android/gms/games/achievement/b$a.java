package com.google.android.gms.games.achievement;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;

/**
 * Stand-in for Google Play services (not served): the result of loading achievements.
 */
public interface b$a extends Releasable, Result
{
	AchievementBuffer cK();
}
