/*
 * Removes one playlist row from the external MediaStore playlists table on a background thread.
 */
package com.dradatro.android.music.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore.Audio.Playlists;

final class DeletePlaylistTask extends AsyncTask<Void, Void, Void> {
	protected final long playlistId;
	protected final Context context;

	DeletePlaylistTask(final Context context, final long playlistId) {
		this.context = context;
		this.playlistId = playlistId;
	}

	@Override
	protected Void doInBackground(final Void... params) {
		final ContentResolver resolver = context.getContentResolver();
		final Uri uri = Playlists.EXTERNAL_CONTENT_URI;
		// The id is a long, so the clause is plain digits: playlist 42 gives "_id=42". The delete
		// count is not checked.
		final String whereClause = Playlists._ID + "=" + playlistId;
		resolver.delete(uri, whereClause, null);
		return null;
	}
}
