/*
 * Handles the create button of the new-playlist dialog. A name that is blank after trimming sends
 * message -1 to the handler, which shows the invalid-name toast. Otherwise CreatePlaylistTask runs
 * and reads the name, context, audio id and handler from this listener's fields.
 */
package com.dradatro.android.music.util;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

final class CreatePlaylistClickListener implements DialogInterface.OnClickListener {
	protected final TextView nameView;
	protected final long audioId;
	protected final Context context;
	protected final Handler handler;

	CreatePlaylistClickListener(final TextView nameView, final Context context, final long audioId, final Handler handler) {
		this.nameView = nameView;
		this.context = context;
		this.audioId = audioId;
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (!TextUtils.isEmpty(nameView.getText().toString().trim())) {
			new CreatePlaylistTask(this).execute();
		} else {
			handler.sendEmptyMessage(-1);
		}
	}
}
