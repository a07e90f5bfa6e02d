/*
 * Player event reporting the repeat mode in effect, which is off, all or song.
 */
package com.dradatro.android.music.events;

import com.dradatro.android.music.model.MusicPlayer;
import com.dradatro.android.music.model.RepeatMode;

public class RepeatModeEvent extends PlayerEvent {

	private RepeatMode repeatMode;

	public RepeatModeEvent(MusicPlayer player, RepeatMode repeatMode) {
		super(player);
		this.repeatMode = repeatMode;
	}

	public RepeatMode getRepeatMode() {
		return repeatMode;
	}

}
