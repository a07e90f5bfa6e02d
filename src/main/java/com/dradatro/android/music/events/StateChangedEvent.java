/*
 * Reports a PlayerState change; unlike the other events, it does not extend PlayerEvent and holds
 * no player.
 */
package com.dradatro.android.music.events;

public class StateChangedEvent {

	private PlayerState state;

	public StateChangedEvent(PlayerState state) {
		this.state = state;
	}

	public PlayerState getState() {
		return state;
	}

}
