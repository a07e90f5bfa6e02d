/*
 * Retries playback after a delay, skipping playCurrent if playback was started meanwhile, which
 * sets starting.
 */
package com.dradatro.android.music.model;

class DelayedPlayRunnable implements Runnable {
    final MusicPlayer musicPlayer;

    DelayedPlayRunnable(MusicPlayer musicPlayer) {
        this.musicPlayer = musicPlayer;
    }

    @Override
    public void run() {
        if (!musicPlayer.starting) {
            musicPlayer.playCurrent();
        }
    }
}
