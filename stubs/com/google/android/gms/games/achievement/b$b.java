package com.google.android.gms.games.achievement;

import com.google.android.gms.common.api.Result;

/**
 * Stand-in for Google Play services (not served): the result of updating one achievement.
 */
public interface b$b extends Result
{
	String getAchievementId();
}
