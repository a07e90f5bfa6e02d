/*
 * Appends one audio id to a MediaStore playlist off the main thread. It counts the playlist's
 * current members, then inserts a member row whose play order is one past that count.
 */
package com.dradatro.android.music.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore.Audio.Playlists;

final class AddToPlaylistTask extends AsyncTask<Void, Void, Void> {
	protected final long audioId;
	protected final long playlistId;
	protected final Context context;

	AddToPlaylistTask(final Context context, final long playlistId, final long audioId) {
		this.context = context;
		this.playlistId = playlistId;
		this.audioId = audioId;
	}

	@Override
	protected Void doInBackground(final Void... params) {
		final ContentResolver resolver = context.getContentResolver();
		final Uri content = Playlists.Members.getContentUri("external", playlistId);
		// Projecting count(*) yields a single row holding the member count, so moveToFirst lands
		// on it.
		final Cursor cursor = resolver.query(content, new String[] { "count(*)" }, null, null, null);
		cursor.moveToFirst();
		final long order = cursor.getLong(0);
		cursor.close();
		final ContentValues value = new ContentValues();
		// A playlist with 3 members gives the new row play order 4.
		value.put(Playlists.Members.PLAY_ORDER, order + 1);
		value.put(Playlists.Members.AUDIO_ID, audioId);
		resolver.insert(content, value);
		return null;
	}
}
