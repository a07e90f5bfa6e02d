/*
 * Repeat settings carried by RepeatModeEvent; the constants are lower-case as declared.
 */
package com.dradatro.android.music.model;

public enum RepeatMode {
	off, all, song
}
