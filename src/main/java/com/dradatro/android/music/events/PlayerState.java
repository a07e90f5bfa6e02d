/*
 * The two playback states, and a StateChangedEvent holds exactly one of them.
 */
package com.dradatro.android.music.events;

public enum PlayerState {
	PLAYING, PAUSED
}
