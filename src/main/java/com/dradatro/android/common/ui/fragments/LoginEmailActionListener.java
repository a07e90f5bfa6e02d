/*
 * Moves focus from the login email field to the password field when the keyboard's Next action
 * fires; it returns false, so the event is not marked consumed and default handling can still run.
 */
package com.dradatro.android.common.ui.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginEmailActionListener implements TextView.OnEditorActionListener {
    final EmailLoginFragment fragment;

    LoginEmailActionListener(EmailLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            fragment.passwordField.requestFocus();
        }
        return false;
    }
}
