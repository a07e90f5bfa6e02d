package com.dradatro.android.music.util;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.dradatro.android.music.service.MusicPlayerService;

/**
 * Starts and binds MusicPlayerService. Smallest version that the screens need; the playback area owns it.
 */
public class PlaybackStarter {
	public static Intent getStartIntent(Context context, boolean keep) {
		return new Intent(context, MusicPlayerService.class);
	}

	public static Intent createServiceIntent(Context context, boolean keep) {
		return new Intent(context, MusicPlayerService.class);
	}

	public static void bind(Context context, ServiceConnection connection) {
		context.bindService(new Intent(context, MusicPlayerService.class), connection, Context.BIND_AUTO_CREATE);
	}

	public static void bindPlayer(Context context, ServiceConnection connection, boolean keep) {
		bind(context, connection);
	}
}
