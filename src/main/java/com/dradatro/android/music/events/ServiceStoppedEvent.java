package com.dradatro.android.music.events;

import com.dradatro.android.music.model.MusicPlayer;

/**
 * Raised when playback is stopped; carries only the player.
 */
public class ServiceStoppedEvent extends PlayerEvent {

	/*
	 * (non-Javadoc)
	 * @see com.dradatro.android.music.events.PlayerEvent#PlayerEvent(com.dradatro.android.music.model.MusicPlayer)
	 */
	public ServiceStoppedEvent(MusicPlayer player) {
		super(player);
	}
}
