/*
 * Runs the progress message chain, refreshing progress on each message while playing.
 */
package com.dradatro.android.music.model;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {

    final MusicPlayer musicPlayer;

    ProgressHandler(MusicPlayer musicPlayer) {
        this.musicPlayer = musicPlayer;
    }

    @Override
    public void handleMessage(Message msg) {
        if (musicPlayer.player != null && musicPlayer.player.isPlaying()) {
            musicPlayer.updateProgress();
        }

        // Reposts even when paused; MusicPlayer ends the chain by removing messages with what -1.
        sendEmptyMessageDelayed(-1, musicPlayer.progressInterval);
    }
}
