/*
 * Switches the email login form into forgot-password mode: it sets the flag, reports the matching
 * screen, clears field errors, hides the password field and relabels both buttons for the
 * email-only request.
 */
package com.dradatro.android.common.ui.fragments;

import android.view.View;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.dradatro.android.common.Strings;
import com.dradatro.android.common.ui.login.ApiLevelUtils;

class ForgotModeRunnable implements Runnable {
    final EmailLoginFragment fragment;

    ForgotModeRunnable(EmailLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.forgotMode = true;
        fragment.trackLoginScreen();
        fragment.emailField.setError(null);
        fragment.passwordField.setError(null);
        if (ApiLevelUtils.isApiLevelAtLeast14()) {
            ViewPropertyAnimator
                    .animate(fragment.passwordField)
                    .alpha(0)
                    .setDuration(250)
                    .start();
            // getTop ignores translation, so the offset is between layout positions: with password
            // top 100 and forgot button top 180, the forgot button moves by -80 into the
            // password's slot.
            ViewPropertyAnimator
                    .animate(fragment.forgotButton)
                    .translationY(fragment.passwordField.getTop() - fragment.forgotButton.getTop())
                    .setDuration(250)
                    .start();
            // The login button likewise moves up into the forgot button's layout slot; all three
            // animations last 250 ms.
            ViewPropertyAnimator
                    .animate(fragment.loginButton)
                    .translationY(fragment.forgotButton.getTop() - fragment.loginButton.getTop())
                    .setDuration(250)
                    .start();
        } else {
            // Older API levels skip the animation; GONE removes the field from layout, so the
            // buttons below move up on their own.
            fragment.passwordField.setVisibility(View.GONE);
        }
        fragment.loginButton.setText(Strings.forgot_mode_submit);
        fragment.forgotButton.setText(Strings.forgot_mode_toggle);
    }
}
