/*
 * Handles a tap on a playlist row in the add-to-playlist dialog by reading that row's playlist id
 * from the cursor and queuing an add of the held audio id.
 */
package com.dradatro.android.music.util;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;

final class AddToPlaylistClickListener implements DialogInterface.OnClickListener {
	protected final Cursor cursor;
	protected final long audioId;
	protected final Context context;

	AddToPlaylistClickListener(final Cursor cursor, final Context context, final long audioId) {
		this.cursor = cursor;
		this.context = context;
		this.audioId = audioId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is the tapped list position, and it matches a cursor row because the dialog lists
		// this same cursor; column 0 is read as the playlist id.
		cursor.moveToPosition(which);
		long playlistId = cursor.getLong(0);
		MusicHelper.addToPlaylist(context, audioId, playlistId);
	}
}
