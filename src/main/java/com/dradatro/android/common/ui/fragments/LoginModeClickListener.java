/*
 * Toggles the login form between normal and forgot-password mode on each click, reading the
 * fragment's current forgotMode to choose the direction.
 */
package com.dradatro.android.common.ui.fragments;

import android.view.View;

class LoginModeClickListener implements View.OnClickListener {
    final EmailLoginFragment fragment;

    LoginModeClickListener(EmailLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.forgotMode) {
            fragment.exitForgotMode();
        } else {
            fragment.enterForgotMode();
        }
    }
}
