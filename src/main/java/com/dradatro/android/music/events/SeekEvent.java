package com.dradatro.android.music.events;

import com.dradatro.android.music.model.MusicPlayer;

/**
 * Raised when playback of a song starts; carries only the player.
 */
public class SeekEvent extends PlayerEvent {

	/*
	 * (non-Javadoc)
	 * @see com.dradatro.android.music.events.PlayerEvent#PlayerEvent(com.dradatro.android.music.model.MusicPlayer)
	 */
	public SeekEvent(MusicPlayer player) {
		super(player);
	}


}
