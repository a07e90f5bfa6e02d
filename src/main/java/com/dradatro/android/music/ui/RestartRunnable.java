/*
 * Posted by NowPlayingIndicator.restartPlay; when run on the UI thread, it starts the indicator's
 * bar animations.
 */
package com.dradatro.android.music.ui;

class RestartRunnable implements Runnable {
    final NowPlayingIndicator indicator;

    RestartRunnable(NowPlayingIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void run() {
        indicator.startAnimations();
    }
}
