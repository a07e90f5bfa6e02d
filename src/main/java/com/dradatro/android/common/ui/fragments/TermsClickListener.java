/*
 * Opens the terms of service screen when the sign-up terms text is tapped; unlike the avatar
 * screen, no result is expected back.
 */
package com.dradatro.android.common.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.dradatro.android.common.ui.activities.TermsOfServiceActivity;

class TermsClickListener implements View.OnClickListener {
    final SignUpFragment fragment;

    TermsClickListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent showActivity = new Intent(fragment.getActivity(), TermsOfServiceActivity.class);
        fragment.startActivity(showActivity);
    }
}
