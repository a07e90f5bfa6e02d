/*
 * Fades the player volume one step per run, reposting itself every 20 ms until a bound is reached,
 * then records the finished ducking state.
 */
package com.dradatro.android.music.model;

import android.os.Handler;

class DuckingRunnable implements Runnable {

    final MusicPlayer musicPlayer;
    final Handler handler;

    /**
     * Initializes {@link DuckingRunnable}
     * 
     * @param handler
     *            The used {@link Handler}.
     */
    DuckingRunnable(MusicPlayer musicPlayer, Handler handler) {
        this.musicPlayer = musicPlayer;
        this.handler = handler;
    }

    /**
     * Runs volume change
     */
    @Override
    public void run() {
        // volumeStep is ±0.7/30 from duck, so a full swing between 1.0 and 0.3 takes about 30
        // runs.
        musicPlayer.adjustVolume(musicPlayer.volumeStep);

        // These bounds match the clamp in adjustVolume, so clamping ends the loop.
        if ((musicPlayer.duckState.equals(DuckState.DUCKING) && musicPlayer.volume > 0.3f)
                || (musicPlayer.duckState.equals(DuckState.RESET_DUCKING) && musicPlayer.volume < 1.0f)) {
            // Keep going
            handler.postDelayed(this, 20);
        } else {
            // no more runnable
            if (musicPlayer.duckState.equals(DuckState.DUCKING)) {
                musicPlayer.duckState = DuckState.DUCKED;
            } else {
                if (musicPlayer.duckState.equals(DuckState.RESET_DUCKING)) {
                    musicPlayer.duckState = DuckState.NORMAL;
                }
            }
        }
    }
}
