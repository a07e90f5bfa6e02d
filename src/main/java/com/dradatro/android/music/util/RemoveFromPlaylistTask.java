/*
 * Removes a song from a playlist on a background thread, then shows a long toast naming the song
 * on the main thread. The delete matches on the audio id, so every member row holding that song
 * goes, not just one.
 */
package com.dradatro.android.music.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore.Audio.Playlists;
import android.widget.Toast;

import com.dradatro.android.music.R;

final class RemoveFromPlaylistTask extends AsyncTask<Void, Void, Void> {
	protected final String songTitle;
	protected final long audioId;
	protected final long playlistId;
	protected final Context context;

	RemoveFromPlaylistTask(final Context context, final long playlistId, final long audioId, final String songTitle) {
		this.context = context;
		this.playlistId = playlistId;
		this.audioId = audioId;
		this.songTitle = songTitle;
	}

	@Override
	protected Void doInBackground(final Void... params) {
		final ContentResolver resolver = context.getContentResolver();
		final Uri content = Playlists.Members.getContentUri("external", playlistId);
		// Playlist 9 and audio 55 delete rows of the members URI for playlist 9 matching
		// "audio_id=55".
		resolver.delete(content, Playlists.Members.AUDIO_ID + "=" + audioId, null);
		return null;
	}

	@Override
    protected void onPostExecute(Void result) {
        String msg = context.getString(R.string.removed_from_playlist);
        // The toast is shown whatever the delete count was, even when no row matched.
        msg = String.format(msg, songTitle);
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
		super.onPostExecute(result);
	}
}
