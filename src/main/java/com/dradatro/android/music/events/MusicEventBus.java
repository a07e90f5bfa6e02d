/*
 * Keeps one static list of MusicEventListener registrations that all callers in the process share.
 */
package com.dradatro.android.music.events;

import java.util.ArrayList;

/**
 * Holds the registered MusicEventListener instances.
 */
public class MusicEventBus {

	private static ArrayList<MusicEventListener> listeners = new ArrayList<MusicEventListener>();

	public static void addListener(MusicEventListener listener) {
		// Duplicates are not filtered, so adding the same listener twice stores two entries.
		listeners.add(listener);
	}

	public static void removeListener(MusicEventListener listener) {
		// ArrayList.remove drops only the first matching entry.
		listeners.remove(listener);
	}

}
