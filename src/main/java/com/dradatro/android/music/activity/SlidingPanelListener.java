/*
 * Keeps NowPlayingActivity in step with the sliding panel. During a slide, the action bar hides
 * once the offset drops below 0.2 and shows again above it. Settling fully expanded or collapsed
 * updates panelExpanded and swaps the control sets through setPanelControlsVisible. The isShowing
 * checks avoid calling hide or show on every slide callback.
 */
package com.dradatro.android.music.activity;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class SlidingPanelListener implements SlidingUpPanelLayout.PanelSlideListener
{
	final NowPlayingActivity activity;

	SlidingPanelListener(NowPlayingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPanelSlide(View view, float slideOffset)
	{
		if (slideOffset < 0.2)
		{
			if (activity.getSupportActionBar().isShowing())
			{
				activity.getSupportActionBar().hide();
			}
		}
		else
		{
			if (!activity.getSupportActionBar().isShowing())
			{
				activity.getSupportActionBar().show();
			}
		}
	}

	@Override
	public void onPanelExpanded(View view)
	{
		activity.panelExpanded = true;
		activity.setPanelControlsVisible(false);
	}

	@Override
	public void onPanelCollapsed(View view)
	{
		activity.panelExpanded = false;
		activity.setPanelControlsVisible(true);
	}

	@Override
	public void onPanelAnchored(View view)
	{
	}
}
