/*
 * Selects female gender on the sign-up form, recolors the gender toggles and, while the user has
 * no avatar URL, swaps in the female default avatar through loadAvatar(null).
 */
package com.dradatro.android.common.ui.fragments;

import android.view.View;

class FemaleClickListener implements View.OnClickListener {
    final SignUpFragment fragment;

    FemaleClickListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.gender = false;
        fragment.updateGenderViews();
        // Reload the avatar if no avatar exists
        if ("".equals(fragment.user.avatarUrl.get()) || fragment.user.avatarUrl.get() == null) {
            fragment.loadAvatar(null);
        }
    }
}
