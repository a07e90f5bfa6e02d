/*
 * Starts playback when either play button, collapsed or expanded, is clicked.
 */
package com.dradatro.android.music.activity;

import android.view.View;

class PlayClickListener implements View.OnClickListener
{
	final NowPlayingActivity activity;

	PlayClickListener(NowPlayingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.player.play();
	}
}
