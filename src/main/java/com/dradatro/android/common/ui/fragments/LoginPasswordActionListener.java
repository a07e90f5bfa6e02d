/*
 * On the keyboard's Done action in the password field, hands the current email and password text
 * to the fragment's callbacks, without the validity checks and error messages the submit button
 * applies; returns false so default handling continues.
 */
package com.dradatro.android.common.ui.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginPasswordActionListener implements TextView.OnEditorActionListener {
    final EmailLoginFragment fragment;

    LoginPasswordActionListener(EmailLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.callbacks.onCredentials(fragment.emailField.getText().toString(), fragment.passwordField.getText().toString());
        }
        return false;
    }
}
