/*
 * Final class with no members, so it cannot be subclassed.
 */
package com.dradatro.android.music.model;

public final class MusicUtils {
}
