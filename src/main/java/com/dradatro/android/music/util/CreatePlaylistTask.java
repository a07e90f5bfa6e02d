package com.dradatro.android.music.util;

import android.os.AsyncTask;

class CreatePlaylistTask extends AsyncTask<Void, Void, Void> {
	protected final CreatePlaylistClickListener dialogListener;

	CreatePlaylistTask(final CreatePlaylistClickListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	@Override
	protected Void doInBackground(final Void... params) {
		// creates the playlist and adds the song to it
		final long newPlaylistId = MusicHelper.createPlaylist(dialogListener.context, dialogListener.nameView.getText().toString());

		// Only a failed create (-1) shows the invalid-name toast; a song is added when one was given.
		if (newPlaylistId <= 0) {
			dialogListener.handler.sendEmptyMessage(-1);
		} else if (dialogListener.audioId > 0) {
			MusicHelper.addToPlaylist(dialogListener.context, dialogListener.audioId, newPlaylistId);
		}
		return null;
	}
}
