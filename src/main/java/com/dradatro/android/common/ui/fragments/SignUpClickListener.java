/*
 * Forwards a click on the sign-up button to the LoginFragment's listener, and does nothing when
 * that listener is null, as after onDetach.
 */
package com.dradatro.android.common.ui.fragments;

import android.view.View;

class SignUpClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    SignUpClickListener(LoginFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        if (fragment.listener != null)
        {
            fragment.listener.onSignUp();
        }
    }
}
