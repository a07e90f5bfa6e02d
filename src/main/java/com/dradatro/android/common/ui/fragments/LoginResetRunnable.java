/*
 * Works by writing directly to the package-visible fields of its owner. It clears forgotMode,
 * clears both field errors, brings back the password field, moves both buttons to their resting
 * offset and restores their labels. It touches views, so it must run on the UI thread.
 */
package com.dradatro.android.common.ui.fragments;

import android.view.View;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.dradatro.android.common.Strings;
import com.dradatro.android.common.ui.login.ApiLevelUtils;

/**
 * Switches EmailLoginFragment back from forgot-password mode to the login form.
 */
class LoginResetRunnable implements Runnable {
    final EmailLoginFragment owner;

    LoginResetRunnable(EmailLoginFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void run()
    {
        // The login screen is tracked again only on a real change out of forgot mode, so resetting
        // a form that is already in login mode logs nothing.
        if (owner.forgotMode)
        {
            owner.forgotMode = false;
            owner.trackLoginScreen();
        }
        else
        {
            owner.forgotMode = false;
        }

        owner.emailField.setError(null);
        owner.passwordField.setError(null);
        // On API 14+ the password field fades in and the buttons slide to translationY 0 over 250
        // ms; otherwise the password field is just made visible again.
        if (ApiLevelUtils.isApiLevelAtLeast14())
        {
            ViewPropertyAnimator.animate(owner.passwordField)
                .alpha(1f)
                .setDuration(250)
                .start();
            ViewPropertyAnimator.animate(owner.forgotButton)
                .translationY(0)
                .setDuration(250)
                .start();
            ViewPropertyAnimator.animate(owner.loginButton)
                .translationY(0)
                .setDuration(250)
                .start();
        }
        else
        {
            owner.passwordField.setVisibility(View.VISIBLE);
        }

        owner.forgotButton.setText(Strings.forgot_password);
        owner.loginButton.setText(Strings.login);
    }
}
