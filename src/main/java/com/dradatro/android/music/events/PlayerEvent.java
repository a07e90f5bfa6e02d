/*
 * Common base for player events, holding the MusicPlayer that each event refers to.
 */
package com.dradatro.android.music.events;

import com.dradatro.android.music.model.MusicPlayer;

public abstract class PlayerEvent {
	private MusicPlayer player;

	/**
	 * Constructor of <code>PlayerEvent</code>
	 */
	public PlayerEvent(MusicPlayer player) {
		this.player = player;
	}
}
