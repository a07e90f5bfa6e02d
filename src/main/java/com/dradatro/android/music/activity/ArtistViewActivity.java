/*
 * Shows either an artist's songs or their albums in one activity. The boolean extra "all.songs"
 * picks the fragment, and all intent extras are passed through to it.
 */
package com.dradatro.android.music.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dradatro.android.music.fragments.ArtistAlbumsFragment;
import com.dradatro.android.music.fragments.ArtistSongsFragment;

public class ArtistViewActivity extends NowPlayingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        showFragment(initViews());
        setHomeUpEnabled(true);
    }
    
    private Fragment initViews() {
        Fragment fragment = null;
        
        // A missing "all.songs" extra counts as false, so the albums list is the default view.
        if (getIntent().getBooleanExtra("all.songs", false)) {
            fragment = ArtistSongsFragment.newInstance(getIntent().getExtras());
        } else {
            fragment = ArtistAlbumsFragment.newInstance(getIntent().getExtras());
        }
        
        return fragment;
    }
}
