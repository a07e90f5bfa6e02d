/*
 * Handles the positive button of the add-to-playlist dialog: it opens the create-playlist dialog
 * with the same audio id, so the new playlist receives that song.
 */
package com.dradatro.android.music.util;

import android.content.Context;
import android.content.DialogInterface;

final class ShowCreatePlaylistClickListener implements DialogInterface.OnClickListener {
	protected final long audioId;
	protected final Context context;

	ShowCreatePlaylistClickListener(final Context context, final long audioId) {
		this.context = context;
		this.audioId = audioId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MusicHelper.showCreatePlaylistDialog(context, audioId);
	}
}
