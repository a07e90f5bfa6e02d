package com.dradatro.android.music.list;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.a.a.b.a.b;
import com.a.a.b.a.e;
import com.dradatro.android.music.R;

/**
 * Tracks art requests for one row's artwork view. Only the bitmap callback does anything.
 */
class AlbumArtLoadListener implements e {

    final SongAdapter2 adapter;
    final ImageView artworkView;

    AlbumArtLoadListener(final SongAdapter2 adapter, final ImageView artworkView) {
        this.adapter = adapter;
        this.artworkView = artworkView;
    }

    @Override
    public void a(String imageUri, View view) {
    }
    
    @Override
    public void a(String imageUri, View view, b failReason) {
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        // When a bitmap arrives, the placeholder colour is cleared so it does not show behind the
        // art.
        if (loadedImage != null) {
            artworkView.setBackgroundColor(adapter.mContext.getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public void b(String imageUri, View view) {
    }
}
