/*
 * Feeds a ViewPager seven tabs in a fixed order: genres, songs, albums, recent, playlists, artists
 * and charts. Each tab's fragment and localized title are created once in the constructor and
 * wrapped in a PagerTab. getItem, getCount and getPageTitle all read that one list, so titles and
 * pages share positions.
 */
package com.dradatro.android.music.list;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dradatro.android.music.R;
import com.dradatro.android.music.fragments.AlbumListFragment;
import com.dradatro.android.music.fragments.ArtistListFragment;
import com.dradatro.android.music.fragments.ChartsFragment;
import com.dradatro.android.music.fragments.GenreListFragment;
import com.dradatro.android.music.fragments.PlaylistListFragment;
import com.dradatro.android.music.fragments.RecentListFragment;
import com.dradatro.android.music.fragments.SongListFragment;

import java.util.ArrayList;

public class MusicPagerAdapter extends FragmentPagerAdapter
{
	private ArrayList<PagerTab> pages = new ArrayList<PagerTab>();

	public MusicPagerAdapter( Context context, FragmentManager fm )
	{
		super(fm);
		
		// Insertion order is the tab order; position 0 is genres and position 6 is charts.
		pages.add(new PagerTab(this, new GenreListFragment(), context.getString(R.string.genres)));
		pages.add(new PagerTab(this, new SongListFragment(), context.getString(R.string.songs)));
		pages.add(new PagerTab(this, new AlbumListFragment(), context.getString(R.string.albums)));
		pages.add(new PagerTab(this, new RecentListFragment(), context.getString(R.string.tab_recent)));
		pages.add(new PagerTab(this, new PlaylistListFragment(), context.getString(R.string.tab_playlists)));
		pages.add(new PagerTab(this, new ArtistListFragment(), context.getString(R.string.artists)));
		pages.add(new PagerTab(this, new ChartsFragment(), context.getString(R.string.dradatro_charts)));
	}

	@Override
	public Fragment getItem(int position)
	{
		// FragmentPagerAdapter asks for an item only when the FragmentManager holds no fragment
		// for that position, so after a state restore the restored fragment is shown instead of
		// the one created here.
		return pages.get(position).getFragment();
	}

	@Override
	public int getCount()
	{
		return pages.size();
	}

	@Override
	public CharSequence getPageTitle( int position ) 
	{
		return pages.get(position).getTitle();
	}
}
