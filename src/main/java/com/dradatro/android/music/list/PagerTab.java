/*
 * Pairs one pager fragment with its tab title; both are set once in the constructor and only read
 * afterward.
 */
package com.dradatro.android.music.list;

import android.support.v4.app.Fragment;

class PagerTab
{
	final MusicPagerAdapter pager;

	private Fragment fragment;
	private String title;

	public PagerTab (MusicPagerAdapter pager, Fragment fragment, String title)
	{
		this.pager = pager;

		this.fragment = fragment;
		this.title = title;
	}

	public Fragment getFragment()
	{
		return fragment;
	}
	
	public String getTitle()
	{
		return title;
	}
}
