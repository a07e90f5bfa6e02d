/*
 * Turns each control intent into one player action. It reads the action code, which defaults to
 * -1, and the load-last-played flag, which defaults to true. It then binds the player service with
 * a PlaybackCommandConnection, which runs the action once connected.
 */
package com.dradatro.android.music.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dradatro.android.music.util.PlaybackStarter;

public class MusicControlIntentService extends IntentService {
    public MusicControlIntentService() {
        super("MusicControlntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.i("Test", "handle intent");
        boolean loadLastPlayed = intent.getBooleanExtra("load_last_played", true);
        int action = intent.getIntExtra("action", -1);

        // Binding uses the application context, the same context the connection later uses to
        // unbind.
        Context context = getApplicationContext();
        PlaybackCommandConnection conn = new PlaybackCommandConnection(this, action, intent);

        PlaybackStarter.bindPlayer(context, conn, loadLastPlayed);
    }
}
