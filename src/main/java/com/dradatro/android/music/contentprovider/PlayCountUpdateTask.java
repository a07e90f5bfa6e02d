package com.dradatro.android.music.contentprovider;

import android.os.AsyncTask;

/**
 * Carries the owner and song id to PlayCountWriter. Its fields are read there.
 */
class PlayCountUpdateTask extends AsyncTask<Void, Void, Void> {

	final MusicDataAccess owner;
	final long songId;

	PlayCountUpdateTask(final MusicDataAccess owner, final long songId) {
		this.owner = owner;
		this.songId = songId;
	}

	// runs the play count update on the background thread
	@Override
	final protected Void doInBackground(final Void... params) {

		// The writer runs through the owner's execute on this background thread, not on the
		// caller's thread.
		final PlayCountWriter writer = new PlayCountWriter(this);
		this.owner.execute(writer);
		return null;
	}
}
