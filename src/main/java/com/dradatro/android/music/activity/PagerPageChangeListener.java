package com.dradatro.android.music.activity;

import android.support.v4.view.ViewPager;

/**
 * Turns user swipes into track changes. Pages set by code are ignored, because userDragging is
 * only set when a drag starts.
 */
class PagerPageChangeListener implements ViewPager.OnPageChangeListener
{
	private int lastPage;
	private boolean userDragging;
	final NowPlayingActivity activity;

	PagerPageChangeListener(NowPlayingActivity activity)
	{
		this.activity = activity;
		lastPage = 0;
	}

	@Override
	public void onPageScrolled(int i, float v, int i1)
	{

	}

	@Override
	public void onPageSelected(int position)
	{
		if (userDragging)
		{
			if (lastPage > position)
			{
				// Swiping passes true to previous, while the previous button passes false.
				activity.player.previous(true);
			}
			else if (lastPage < position)
			{
				activity.player.next();
			}
		}
		// Cleared after every selection so that the next programmatic page change is not treated
		// as a user drag.
		userDragging = false;
		lastPage = position;
	}

	@Override
	public void onPageScrollStateChanged(int i)
	{
		if (i == ViewPager.SCROLL_STATE_DRAGGING)
		{
			userDragging = true;
		}
	}
}
