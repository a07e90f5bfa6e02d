package com.dradatro.android.music.events;

import com.dradatro.android.music.model.MusicPlayer;

/**
 * Raised when playback is paused; carries only the player.
 */
public class PlaybackPausedEvent extends PlayerEvent {

	/*
	 * (non-Javadoc)
	 * @see com.dradatro.android.music.events.PlayerEvent#PlayerEvent(com.dradatro.android.music.model.MusicPlayer)
	 */
	public PlaybackPausedEvent(MusicPlayer player) {
		super(player);
	}


}
