/*
 * Supplies the pages of the now-playing pager, with one cover fragment per playlist position,
 * created on demand. The page count is read live from the activity's player.
 */
package com.dradatro.android.music.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.dradatro.android.music.fragments.NowPlayingCoverFragment;

class NowPlayingPagerAdapter extends FragmentPagerAdapter {

	final NowPlayingActivity activity;
	
	/**
	 * Constructor of <code>NowPlayingPagerAdapter</code>
	 */
	public NowPlayingPagerAdapter(NowPlayingActivity activity) {
		// The fragments are managed by the activity's support fragment manager.
		super(activity.getSupportFragmentManager());
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.support.v4.app.FragmentPagerAdapter#getItem(int)
	 */
	@Override
	public Fragment getItem(final int position) {
		return NowPlayingCoverFragment.newInstance(position);
	}

	/* (non-Javadoc)
	 * @see android.support.v4.view.PagerAdapter#getCount()
	 */
	@Override
	public int getCount() {
		// No player gives 0 pages, and an empty playlist still gives 1 page: 0 songs gives 1, and
		// 5 songs gives 5.
		return activity.player != null ? Math.max(activity.player.getPlaylist().size(), 1) : 0;
	}
}
