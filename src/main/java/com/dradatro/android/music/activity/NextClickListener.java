/*
 * Skips the player to the next track when either next button, collapsed or expanded, is clicked.
 */
package com.dradatro.android.music.activity;

import android.view.View;

class NextClickListener implements View.OnClickListener
{
	final NowPlayingActivity activity;

	NextClickListener(NowPlayingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.player.next();
	}
}
