/*
 * Player event carrying a snapshot of playback: the current position and the duration in
 * milliseconds, plus a progress value.
 */
package com.dradatro.android.music.events;

import com.dradatro.android.music.model.MusicPlayer;

public class PlaybackProgressEvent extends PlayerEvent {

	private int position;
	private int duration;
	private float progress;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dradatro.android.music.events.PlayerEvent#PlayerEvent(com.dradatro.android.music.model.MusicPlayer)
	 */
	public PlaybackProgressEvent(MusicPlayer player, int currentPosMsec, int durationMsec, float progress) {
		super(player);
		this.position = currentPosMsec;
		this.duration = durationMsec;
		this.progress = progress;
	}

	public int getPosition() {
		return position;
	}

	/**
	 * Progress is stored as given, and this class computes nothing from position and duration.
	 */
	public float getProgress() {
		return progress;
	}
}
