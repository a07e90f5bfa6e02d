/*
 * Forwards a click on the later button to the LoginFragment's listener, and does nothing when that
 * listener is null, as after onDetach.
 */
package com.dradatro.android.common.ui.fragments;

import android.view.View;

class LaterClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    LaterClickListener(LoginFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        if (fragment.listener != null)
        {
            fragment.listener.onLater();
        }
    }
}
