/*
 * Maps media-button broadcasts onto player commands, acting on key-down only so a press, which
 * also sends key-up, acts once.
 */
package com.dradatro.android.music.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

/**
 * Receives media button events.
 */
final class MediaButtonReceiver extends BroadcastReceiver {
    /**
     * Not assigned in this class; onReceive dereferences it, so it must be set before a button
     * event arrives.
     */
    MusicPlayer player;

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();

        if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {
            final KeyEvent event = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    case KeyEvent.KEYCODE_HEADSETHOOK:
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        // All four keys toggle, so a pause key while paused resumes and a play key
                        // while playing pauses.
                        if (player.isPlaying())
                            player.pause();
                        else
                            player.resume();
                        break;

                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        player.next();
                        break;

                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        // false lets previous restart the current song instead once it is past
                        // 5000 ms.
                        player.previous(false);
                        break;

                    case KeyEvent.KEYCODE_MEDIA_STOP:
                        // Ignored unless playing.
                        if (player.isPlaying())
                            player.stop();
                        break;

                    default:
                }
            }
        }
    }
}
