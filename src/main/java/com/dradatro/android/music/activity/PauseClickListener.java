/*
 * Pauses the player when either pause button, collapsed or expanded, is clicked.
 */
package com.dradatro.android.music.activity;

import android.view.View;

class PauseClickListener implements View.OnClickListener
{
	final NowPlayingActivity activity;

	PauseClickListener(NowPlayingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.player.pause();
	}
}
