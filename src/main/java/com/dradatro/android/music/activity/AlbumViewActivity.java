/*
 * Shows an album's detail screen by passing the launching intent's extras unchanged to
 * AlbumDetailFragment, then displaying it with up navigation enabled.
 */
package com.dradatro.android.music.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dradatro.android.music.fragments.AlbumDetailFragment;

public class AlbumViewActivity extends NowPlayingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        final Fragment fragment = AlbumDetailFragment.newInstance(getIntent().getExtras());
        
        showFragment(fragment);
        setHomeUpEnabled(true);
    }
}
