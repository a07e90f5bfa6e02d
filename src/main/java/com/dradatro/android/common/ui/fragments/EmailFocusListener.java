/*
 * Moves focus to the sign-up email field when its surrounding container is clicked, so taps beside
 * the field still reach it.
 */
package com.dradatro.android.common.ui.fragments;

import android.view.View;

class EmailFocusListener implements View.OnClickListener {
    final SignUpFragment fragment;

    EmailFocusListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.emailField.requestFocus();
    }
}
