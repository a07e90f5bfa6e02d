package com.dradatro.android.music.events;

import com.dradatro.android.music.model.MusicPlayer;

/**
 * Raised when playback is stopped; carries only the player.
 */
public class PlaybackStoppedEvent extends PlayerEvent {

	/*
	 * (non-Javadoc)
	 * @see com.dradatro.android.music.events.PlayerEvent#PlayerEvent(com.dradatro.android.music.model.MusicPlayer)
	 */
	public PlaybackStoppedEvent(MusicPlayer player) {
		super(player);
	}
}
