package com.dradatro.android.music.activity;

import android.os.Bundle;

import com.a.a.b.f;
import com.a.a.b.g;
import com.dradatro.android.music.events.MusicEventBus;
import com.dradatro.android.music.events.MusicEventListener;
import com.dradatro.android.music.fragments.MusicOverviewFragment;
import com.dradatro.android.music.media.MusicPlayer;

public class MusicPlayerMainActivity extends NowPlayingActivity implements MusicEventListener {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Runs only when f.a().b() is false, so recreating the activity does not call it again.
        if (!f.a().b()) {
            f.a().a(g.a(this));
        }
        
        showFragment(new MusicOverviewFragment());
        MusicEventBus.addListener(this);
    }
    
    @Override
    protected void onDestroy() {
        // While music is playing, only the binder is released so playback continues. When idle,
        // the player is stopped and its instance released. Playing with no binder does nothing.
        if (MusicPlayer.getInstance(this.getApplicationContext()).isPlaying() && playerBinder != null) {
            playerBinder.unbind();
        } else if (!MusicPlayer.getInstance(this.getApplicationContext()).isPlaying()) {
            MusicPlayer.getInstance(this.getApplicationContext()).stop();
            MusicPlayer.releaseInstance();
        }
        
        super.onDestroy();
    }
}
