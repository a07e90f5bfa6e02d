package com.google.android.gms.games.leaderboard;

/**
 * Stand-in for Google Play services (not served): one leaderboard.
 */
public interface Leaderboard
{
	String getLeaderboardId();
	Leaderboard freeze();
}
