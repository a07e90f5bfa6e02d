/*
 * Main screen that sets up the shared image loader, shows the music overview fragment and
 * registers itself as a listener on the music event bus. When it is destroyed, it either unbinds
 * from the player so music keeps playing, or stops and releases the shared player if nothing is
 * playing.
 */
package com.dradatro.android.music.activity;

import android.os.Bundle;

import com.dradatro.android.music.events.MusicEventBus;
import com.dradatro.android.music.events.MusicEventListener;
import com.dradatro.android.music.fragments.MusicOverviewFragment;
import com.dradatro.android.music.model.MusicPlayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MusicPlayerMainActivity extends NowPlayingActivity implements MusicEventListener {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Runs only when the image loader is not initialized, so recreating the activity does not call it again.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
        
        showFragment(new MusicOverviewFragment());
        MusicEventBus.addListener(this);
    }
    
    @Override
    protected void onDestroy() {
        // While music is playing, only the binding is dropped, so playback continues. When the
        // player is idle, it is stopped and its shared instance released. If music is playing and
        // there is no binder, nothing is done.
        if (MusicPlayer.getInstance(this.getApplicationContext()).isPlaying() && playerBinder != null) {
            playerBinder.unbind();
        } else if (!MusicPlayer.getInstance(this.getApplicationContext()).isPlaying()) {
            MusicPlayer.getInstance(this.getApplicationContext()).stop();
            MusicPlayer.releaseInstance();
        }
        
        super.onDestroy();
    }
}
