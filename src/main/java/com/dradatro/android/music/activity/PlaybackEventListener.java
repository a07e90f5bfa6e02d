/*
 * Callback contract for code told of a playback change, which receives the MusicPlayer concerned.
 */
package com.dradatro.android.music.activity;

import com.dradatro.android.music.model.MusicPlayer;

public interface PlaybackEventListener {
    public void onPlaybackEvent(MusicPlayer player);

}
