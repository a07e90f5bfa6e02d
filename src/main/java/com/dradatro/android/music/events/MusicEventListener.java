package com.dradatro.android.music.events;

/**
 * Marker interface for listeners registered with MusicEventBus.
 */
public interface MusicEventListener {

}
