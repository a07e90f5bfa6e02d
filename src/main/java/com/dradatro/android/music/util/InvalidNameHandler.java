/*
 * Shows the please-insert-a-valid-name toast for any message it receives and ignores the message's
 * contents. It runs on the looper of the thread that built it, so messages sent from a background
 * task are still shown on that thread.
 */
package com.dradatro.android.music.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dradatro.android.music.R;

final class InvalidNameHandler extends Handler {
	protected final Context context;

	InvalidNameHandler(Context context) {
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		Toast.makeText(context, R.string.please_insert_a_valid_name, Toast.LENGTH_SHORT).show();
	}
}
