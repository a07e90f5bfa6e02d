/*
 * Once the image loader finishes showing a remote avatar, points the sign-up fragment at the
 * locally cached copy of that image. It stores the cached file's absolute path in the fragment, so
 * getAvatarFilePath and the saved state refer to a local file, and redraws the avatar from that
 * file.
 */
package com.dradatro.android.common.ui.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;

class AvatarLoadListener extends SimpleImageLoadingListener {
    final SignUpFragment fragment;

    AvatarLoadListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        File imageFile = DiskCacheUtils.findInCache(imageUri, ImageLoader.getInstance().getDiskCache());
        // If the image is not found in the disk cache, the fragment's earlier path and drawable
        // stay as they were.
        if(imageFile != null && imageFile.exists()){
            fragment.avatarFilePath = imageFile.getAbsolutePath();
            fragment.avatarView.setImageDrawable(new BitmapDrawable(fragment.getResources(), fragment.avatarFilePath));
        }
    }
}
