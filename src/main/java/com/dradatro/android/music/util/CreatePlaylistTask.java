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

		// A failed create (-1) and an audioId of 0 or less both show the invalid-name toast, even
		// if the playlist was created.
		if (dialogListener.audioId > 0 && newPlaylistId > 0) {
			MusicHelper.addToPlaylist(dialogListener.context, dialogListener.audioId, newPlaylistId);
		} else {
			dialogListener.handler.sendEmptyMessage(-1);
		}
		return null;
	}
}
