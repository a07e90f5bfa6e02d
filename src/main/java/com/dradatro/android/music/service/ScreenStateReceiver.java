package com.dradatro.android.music.service;

/**
 * Smallest version that MusicPlayerService needs; the playback area owns it.
 */
class ScreenStateReceiver extends android.content.BroadcastReceiver {
	ScreenStateReceiver(MusicPlayerService s) {}
	public void onReceive(android.content.Context c, android.content.Intent i) {}
}
