package com.dradatro.android.music;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.dradatro.android.music.contentprovider.MusicContentProvider;
import com.dradatro.android.music.model.MusicPlayer;
import com.dradatro.android.music.service.MusicPlayerService;

import mediastore.MediaScanner;
import mediastore.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/** Test set-up: a media store with songs of 60 s each, and the player service that binds answer. */
public final class TestLibrary {
	/**
	 * Kept so tests can inspect the service after the set-up has returned.
	 */
	public static MusicPlayerService service;

	/** Adds songs titled Song 1.. by Artist 1 on Album 1, and returns their ids. */
	public static long[] songs(int count) throws Exception {
		// Drops any player from an earlier test, so each set-up starts with a fresh one.
		MusicPlayer.releaseInstance();
		// Every song played lasts 60000 ms, the same as the duration stored for it below.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		providers();
		MediaScanner scanner = new MediaScanner(RuntimeEnvironment.getApplication().getContentResolver());
		long[] ids = new long[count];
		for (int i = 0; i < count; i++) {
			// An empty temp file, so each song has its own path.
			File file = File.createTempFile("song", ".mp3");
			// Track numbers start at 1.
			ids[i] = scanner.addSong(file.getPath(), "Song " + (i + 1), "Artist 1", "Album 1", null, i + 1, 60000);
		}
		bindService();
		return ids;
	}

	/** Registers the media store stand-in and the app's provider, which Robolectric creates only on first use. */
	public static void providers() {
		// "media" is the authority the media store URIs use.
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		Robolectric.setupContentProvider(MusicContentProvider.class, "com.dradatro.android.music.contentprovider.SQLite");
	}

	/** As below, for a first bind that asks for no last played list. */
	public static void bindService() {
		bindService(new Intent(RuntimeEnvironment.getApplication(), MusicPlayerService.class));
	}

	/** Creates the player service and answers binds to it with the binder it gives for the first bind's intent (Robolectric creates no service on bind). */
	public static void bindService(Intent intent) {
		Application app = RuntimeEnvironment.getApplication();
		// Created directly, because binding alone creates no service here.
		service = Robolectric.buildService(MusicPlayerService.class).create().get();
		// Every later bind gets this binder, whatever intent it uses.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicPlayerService.class), service.onBind(intent));
	}
}
