/*
 * Opens the avatar-changing screen when the sign-up avatar is tapped, asking for a result under
 * request code 128, which SignUpFragment.onActivityResult checks before reading the returned photo
 * path.
 */
package com.dradatro.android.common.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.dradatro.android.common.ui.activities.ChangeAvatarActivity;

class AvatarClickListener implements View.OnClickListener {
    final SignUpFragment fragment;

    AvatarClickListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent addIntent = new Intent(fragment.getActivity(), ChangeAvatarActivity.class);
        fragment.startActivityForResult(addIntent, 128);
    }
}
