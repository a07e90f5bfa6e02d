/*
 * Moves focus to the sign-up password field when its surrounding container is clicked, so taps
 * beside the field still reach it.
 */
package com.dradatro.android.common.ui.fragments;

import android.view.View;

class PasswordFocusListener implements View.OnClickListener {
    final SignUpFragment fragment;

    PasswordFocusListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.passwordField.requestFocus();
    }
}
