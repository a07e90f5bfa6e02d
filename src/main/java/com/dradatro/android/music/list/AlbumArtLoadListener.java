/*
 * Image loading callback for one song row's artwork. Once an album art bitmap arrives, it clears
 * the coloured placeholder background that SongCursorAdapter set on the view. Start, failure and
 * cancel events change nothing.
 */
package com.dradatro.android.music.list;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dradatro.android.music.R;

class AlbumArtLoadListener implements ImageLoadingListener {

    final SongCursorAdapter adapter;
    final ImageView artworkView;

    AlbumArtLoadListener(final SongCursorAdapter adapter, final ImageView artworkView) {
        this.adapter = adapter;
        this.artworkView = artworkView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }
    
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Only a non-null bitmap clears the background, so a failed load keeps the per-song colour
        // behind the default icon.
        if (loadedImage != null) {
            artworkView.setBackgroundColor(artworkView.getContext().getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
