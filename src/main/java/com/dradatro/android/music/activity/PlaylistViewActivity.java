/*
 * Concrete playback screen that shows the members of a playlist, built from the intent extras,
 * with up navigation enabled.
 */
package com.dradatro.android.music.activity;

import android.os.Bundle;

import com.dradatro.android.music.fragments.PlaylistMembersFragment;

public class PlaylistViewActivity extends NowPlayingActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The extras are passed unchanged to the fragment; showFragment skips the add when the
		// fragment is restored.
		showFragment(PlaylistMembersFragment.newInstance(getIntent().getExtras()));
		setHomeUpEnabled(true);
	}
}
