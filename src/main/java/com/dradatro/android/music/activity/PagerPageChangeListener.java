/*
 * Turns user swipes on the track pager into player skips. A drag start sets userDragging, and the
 * next selected page is compared with the player's index: a lower page goes back and a higher one
 * goes forward. A selection without a drag, such as the activity following the player, changes
 * nothing and clears the flag.
 */
package com.dradatro.android.music.activity;

import android.support.v4.view.ViewPager;

class PagerPageChangeListener implements ViewPager.OnPageChangeListener
{
	private boolean userDragging;
	final NowPlayingActivity activity;

	PagerPageChangeListener(NowPlayingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{

	}

	@Override
	public void onPageSelected(int position)
	{
		if (userDragging)
		{
			if (activity.player.getCurrentIndex() > position)
			{
				activity.player.previous(true);
			}
			else if (activity.player.getCurrentIndex() < position)
			{
				activity.player.next();
			}
		}
		userDragging = false;
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
		if (state == ViewPager.SCROLL_STATE_DRAGGING)
		{
			userDragging = true;
		}
	}
}
