package com.dradatro.android.music.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered while the service is not in the foreground: when the screen turns off during
 * playback, the service goes to the foreground so that playback goes on.
 */
class ScreenStateReceiver extends BroadcastReceiver {
    final MusicPlayerService service;

    ScreenStateReceiver(MusicPlayerService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Screen-on, other actions, and screen-off while paused are all ignored.
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) && service.getPlayer().isPlaying()) {
            service.enterForeground();
        }
    }
}
