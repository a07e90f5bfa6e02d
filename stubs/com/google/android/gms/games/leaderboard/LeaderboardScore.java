package com.google.android.gms.games.leaderboard;

/**
 * Stand-in for Google Play services (not served): one score on a leaderboard.
 */
public interface LeaderboardScore
{
	String getDisplayScore();
	LeaderboardScore freeze();
}
