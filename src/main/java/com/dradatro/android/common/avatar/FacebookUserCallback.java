/*
 * Fills the Facebook user line from the profile request made by updateFacebookInfo. On success it
 * shows the first and last name joined by one space; on any error, whatever the code, the line is
 * hidden.
 */
package com.dradatro.android.common.avatar;

import android.view.View;

import com.dradatro.android.common.facebook.MeListener;
import com.dradatro.android.common.facebook.FacebookMeResponse;

class FacebookUserCallback implements MeListener {
    final SharingFragment fragment;

    FacebookUserCallback(SharingFragment sharingFragment) {
        this.fragment = sharingFragment;
    }

    public void onSuccess(FacebookMeResponse response) {
        this.fragment.facebookUserText.setVisibility(View.VISIBLE);
        this.fragment.facebookUserText.setText(String.format("%s %s", new Object[]{response.getFirstName(), response.getLastName()}));
    }

    public void onError(int i) {
        this.fragment.facebookUserText.setVisibility(View.GONE);
    }
}
