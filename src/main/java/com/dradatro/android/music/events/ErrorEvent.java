package com.dradatro.android.music.events;

import com.dradatro.android.music.model.MusicPlayer;

/**
 * Raised when paused playback resumes; carries only the player.
 */
public class ErrorEvent extends PlayerEvent {
	
	/*
	 * (non-Javadoc)
	 * @see com.dradatro.android.music.events.PlayerEvent#PlayerEvent(com.dradatro.android.music.model.MusicPlayer)
	 */
	public ErrorEvent(MusicPlayer player) {
		super(player);
	}

}
