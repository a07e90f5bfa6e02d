package com.dradatro.android.music.activity;

import android.os.Bundle;

import com.actionbarsherlock.widget.SearchView;
import com.dradatro.android.music.fragments.SearchFragment;

/**
 * Now-playing screen whose content is the search: the query field sits in the action bar and the
 * results in SearchFragment.
 */
public class SearchActivity extends NowPlayingActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Looks for the fragment that was kept across recreation. A new one is shown only when
		// none exists.
		SearchFragment fragment = (SearchFragment) getSupportFragmentManager().findFragmentByTag("fragment");
		if (fragment == null)
		{
			fragment = new SearchFragment();
			showFragment(fragment);
		}

		SearchView searchView = new SearchView(this);
		// Expanded from the start so the query field is ready to type in.
		searchView.setIconifiedByDefault(false);
		searchView.setOnQueryTextListener(new SearchQueryListener(this, fragment));
		searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(this));
		getSupportActionBar().setCustomView(searchView);
		// The action bar shows the custom view only with this enabled.
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		setHomeUpEnabled(true);
	}
}
