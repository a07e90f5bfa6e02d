/*
 * Handles the login form's main button. In forgot mode it needs only a valid email and sends it to
 * the callbacks; otherwise it needs a valid email and a password of six characters or more and
 * sends both. Invalid fields get error messages instead, and the keyboard is hidden before
 * anything is sent.
 */
package com.dradatro.android.common.ui.fragments;

import android.view.View;

import com.dradatro.android.common.Strings;

class SubmitClickListener implements View.OnClickListener {
    final EmailLoginFragment fragment;

    SubmitClickListener(EmailLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean emailValid = EmailLoginFragment.isValidEmail(fragment.emailField.getText());
        boolean passwordValid = EmailLoginFragment.isValidPassword(fragment.passwordField.getText());
        // With no callbacks, as after detach, the click does nothing, not even marking errors.
        if (fragment.callbacks != null) {
            if (fragment.forgotMode) {
                if (emailValid) {
                    fragment.hideKeyboard();
                    fragment.callbacks.onEmail(fragment.emailField.getText().toString());
                } else {
                    fragment.emailField.setError(fragment.getActivity().getString(Strings.error_invalid_email));
                }
            } else if (emailValid && passwordValid) {
                fragment.hideKeyboard();
                fragment.callbacks.onCredentials(fragment.emailField.getText().toString(), fragment.passwordField.getText().toString());
            } else {
                if (!emailValid) {
                    fragment.emailField.setError(fragment.getActivity().getString(Strings.error_invalid_email));
                }
                if (!passwordValid) {
                    fragment.passwordField.setError(fragment.getActivity().getString(Strings.error_password_length));
                }
            }
        }
    }
}
