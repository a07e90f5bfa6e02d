/*
 * Goes to the previous track on either previous button, passing false to previous.
 */
package com.dradatro.android.music.activity;

import android.view.View;

class PreviousClickListener implements View.OnClickListener
{
	final NowPlayingActivity activity;

	PreviousClickListener(NowPlayingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.player.previous(false);
	}
}
