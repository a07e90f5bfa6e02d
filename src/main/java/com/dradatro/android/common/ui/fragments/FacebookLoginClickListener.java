/*
 * Click handler for a LoginFragment's Facebook button. It calls the fragment's listener and then
 * logs a "login_facebook" screen, and does nothing while the listener is null, as it is after
 * onDetach.
 */
package com.dradatro.android.common.ui.fragments;

import android.view.View;

import com.dradatro.android.common.util.tracking.Tracker;

class FacebookLoginClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    FacebookLoginClickListener(LoginFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        if (fragment.listener != null)
        {
            fragment.listener.onFacebookLogin();
            Tracker.getInstance().trackScreen(fragment.getActivity(), "login_facebook");
        }
    }
}
