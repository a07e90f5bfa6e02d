/*
 * Cycles the player's repeat mode on each repeat button click; the icon changes when
 * RepeatModeEvent arrives.
 */
package com.dradatro.android.music.activity;

import android.view.View;

class RepeatClickListener implements View.OnClickListener
{
	final NowPlayingActivity activity;

	RepeatClickListener(NowPlayingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.player.cycleRepeatMode();
	}
}
