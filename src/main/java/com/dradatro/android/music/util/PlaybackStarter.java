/*
 * Builds the service intent that carries the load_last_played flag, and binds to the service with
 * it; getStartIntent and bind are thin wrappers, and bind always asks for the last played item.
 */
package com.dradatro.android.music.util;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.dradatro.android.music.service.MusicPlayerService;

/**
 * Starts and binds MusicPlayerService, the owner of the player.
 */
public class PlaybackStarter {

    public static Intent createServiceIntent(Context context, boolean loadLastPlayed) {
        Intent intent = new Intent(context, MusicPlayerService.class);
        intent.putExtra("load_last_played", loadLastPlayed);
        return intent;
    }

    public static Intent getStartIntent(Context context, boolean loadLastPlayed) {
        return createServiceIntent(context, loadLastPlayed);
    }

    public static boolean bind(Context context, ServiceConnection connection) {
        return bindPlayer(context, connection, true);
    }

    public static boolean bindPlayer(Context context, ServiceConnection connection, boolean loadLastPlayed) {
        // BIND_AUTO_CREATE creates the service if it is not running; the result is bindService's
        // own, false when no binding could be made.
        return context.bindService(createServiceIntent(context, loadLastPlayed), connection, Context.BIND_AUTO_CREATE);
    }
}
