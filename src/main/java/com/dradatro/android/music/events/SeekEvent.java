package com.dradatro.android.music.events;

import com.dradatro.android.music.model.MusicPlayer;

/**
 * Raised on a seek; carries only the player, not the new position.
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
