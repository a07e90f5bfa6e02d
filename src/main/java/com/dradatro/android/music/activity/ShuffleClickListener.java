/*
 * Flips the player's shuffle flag on each shuffle button click; the icon changes through
 * ShuffleEvent.
 */
package com.dradatro.android.music.activity;

import android.view.View;

class ShuffleClickListener implements View.OnClickListener
{
	final NowPlayingActivity activity;

	ShuffleClickListener(NowPlayingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.player.setShuffle(!activity.player.isShuffle());
	}
}
