/*
 * Drives a live search: each text change in the action-bar SearchView is passed straight to the
 * search fragment. Results therefore follow every keystroke rather than waiting for a submit.
 */
package com.dradatro.android.music.activity;

import com.actionbarsherlock.widget.SearchView;
import com.dradatro.android.music.fragments.SearchFragment;

class SearchQueryListener implements SearchView.OnQueryTextListener {

	final SearchActivity activity;
	final SearchFragment fragment;

	/**
	 * Constructor of <code>SearchQueryListener</code>
	 */
	SearchQueryListener(SearchActivity activity, SearchFragment fragment) {
		this.activity = activity;
		this.fragment = fragment;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.actionbarsherlock.widget.SearchView.OnQueryTextListener#onQueryTextSubmit(java.lang.String)
	 */
	@Override
	public boolean onQueryTextSubmit(String query) {
		// Returning false leaves submission to the SearchView's default handling, and no extra
		// search runs here.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.actionbarsherlock.widget.SearchView.OnQueryTextListener#onQueryTextChange(java.lang.String)
	 */
	@Override
	public boolean onQueryTextChange(String newText) {
		fragment.search(newText);
		// Returning true marks the change as handled by this listener.
		return true;
	}
}
