/*
 * A final class that cannot be subclassed and has no members.
 */
package com.dradatro.android.music;

public final class MusicUtils
{
}
