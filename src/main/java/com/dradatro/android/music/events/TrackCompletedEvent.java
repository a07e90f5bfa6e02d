/*
 * Player event with no data beyond the MusicPlayer held by PlayerEvent, so its class alone tells
 * listeners which event occurred.
 */
package com.dradatro.android.music.events;

import com.dradatro.android.music.model.MusicPlayer;

public class TrackCompletedEvent extends PlayerEvent {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dradatro.android.music.events.PlayerEvent#PlayerEvent(com.dradatro.android.music.model.MusicPlayer)
	 */
	public TrackCompletedEvent(MusicPlayer player) {
		super(player);
	}
}
