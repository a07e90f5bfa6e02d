package com.dradatro.android.common.ui.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.a.a.b.a.a_2;

import java.io.File;

class AvatarLoadListener extends com.a.a.b.a.n {
    final SignUpFragment fragment;

    AvatarLoadListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only a file that exists replaces avatarFilePath. Otherwise the previous path and image are
     * kept, and that path is what onSaveInstanceState stores.
     */
    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        File imageFile = a_2.a(imageUri, com.a.a.b.f.a().d());
        if(imageFile != null && imageFile.exists()){
            fragment.avatarFilePath = imageFile.getAbsolutePath();
            fragment.avatarView.setImageDrawable(new BitmapDrawable(fragment.getResources(), fragment.avatarFilePath));
        }
    }
}
