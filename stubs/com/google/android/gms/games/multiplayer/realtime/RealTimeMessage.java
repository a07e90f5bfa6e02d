package com.google.android.gms.games.multiplayer.realtime;

/**
 * Stand-in for Google Play services (not served): a message received in a real-time room; it is passed on unread.
 */
public final class RealTimeMessage
{
}
