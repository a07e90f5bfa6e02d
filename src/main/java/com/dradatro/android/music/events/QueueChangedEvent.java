package com.dradatro.android.music.events;

import com.dradatro.android.music.model.MusicPlayer;

/**
 * Raised when playback is paused; carries only the player.
 */
public class QueueChangedEvent extends PlayerEvent {

	/*
	 * (non-Javadoc)
	 * @see com.dradatro.android.music.events.PlayerEvent#PlayerEvent(com.dradatro.android.music.model.MusicPlayer)
	 */
	public QueueChangedEvent(MusicPlayer player) {
		super(player);
	}


}
