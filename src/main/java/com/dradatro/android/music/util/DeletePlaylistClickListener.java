/*
 * Handles the positive button of the delete confirmation dialog; a tap passes the held playlist id
 * to MusicHelper.deletePlaylist, which removes the playlist in a background task.
 */
package com.dradatro.android.music.util;

import android.content.Context;
import android.content.DialogInterface;

final class DeletePlaylistClickListener implements DialogInterface.OnClickListener {
	protected final long playlistId;
	protected final Context context;

	DeletePlaylistClickListener(final Context context, final long playlistId) {
		this.context = context;
		this.playlistId = playlistId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MusicHelper.deletePlaylist(context, playlistId);
	}
}
