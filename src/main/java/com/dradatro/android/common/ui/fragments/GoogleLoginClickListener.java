/*
 * Click handler for a LoginFragment's Google button. It calls the fragment's listener and then
 * logs a "login_google" screen, and does nothing while the listener is null, as after onDetach.
 */
package com.dradatro.android.common.ui.fragments;

import android.view.View;

import com.dradatro.android.common.util.tracking.Tracker;

class GoogleLoginClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    GoogleLoginClickListener(LoginFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        if (fragment.listener != null)
        {
            fragment.listener.onGoogleLogin();
            Tracker.getInstance().trackScreen(fragment.getActivity(), "login_google");
        }
    }
}
