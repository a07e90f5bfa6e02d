/*
 * Player event reporting whether shuffle is on, as the flag passed at construction.
 */
package com.dradatro.android.music.events;

import com.dradatro.android.music.model.MusicPlayer;

public class ShuffleEvent extends PlayerEvent {

	private boolean shuffle;

	public ShuffleEvent(MusicPlayer player, boolean shuffle) {
	   super(player);
	   this.shuffle = shuffle; 
    }
	
	public boolean isShuffle() {
		return shuffle;
	}

}
