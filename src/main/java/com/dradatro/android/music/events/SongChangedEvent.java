/*
 * Player event carrying the Song that became current, alongside the player held by PlayerEvent.
 * The song is returned exactly as it was given.
 */
package com.dradatro.android.music.events;

import com.dradatro.android.music.model.MusicPlayer;
import com.dradatro.android.music.model.Song;

public class SongChangedEvent extends PlayerEvent {

	private Song song;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dradatro.android.music.events.PlayerEvent#PlayerEvent(com.dradatro.android.music.model.MusicPlayer)
	 */
	public SongChangedEvent(MusicPlayer player, Song song) {
		super(player);
		this.song = song;
	}

	public Song getSong() {
		return song;
	}
}
