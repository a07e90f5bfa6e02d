/*
 * Posted by NowPlayingIndicator.play; when the UI thread runs it, it starts the indicator's bar
 * animations.
 */
package com.dradatro.android.music.ui;

class PlayRunnable implements Runnable {
    final NowPlayingIndicator indicator;

    PlayRunnable(NowPlayingIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void run() {
        indicator.startAnimations();
    }
}
