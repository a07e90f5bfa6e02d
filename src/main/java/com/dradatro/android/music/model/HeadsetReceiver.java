/*
 * Reacts to headset-plug broadcasts: pauses on unplug when pauseOnUnplug is set, then reports
 * whether a headset is plugged.
 */
package com.dradatro.android.music.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Handles headset plugging and unplugging.
 */
class HeadsetReceiver extends BroadcastReceiver {

    final MusicPlayer musicPlayer;

    HeadsetReceiver(MusicPlayer musicPlayer) {
        this.musicPlayer = musicPlayer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields -1, which neither pauses nor counts as plugged.
        final int state = intent.getIntExtra("state", -1);

        if (musicPlayer.pauseOnUnplug && state == 0) {
            musicPlayer.pause();
        }

        musicPlayer.onPlayStateChanged(state == 1);
    }
}
