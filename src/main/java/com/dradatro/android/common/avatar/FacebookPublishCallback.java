/*
 * Handles the result of the publish permission request made by submitShare. When a token arrives,
 * sharing resumes through finishSharing. onFinished switches Facebook off, refreshes the user line
 * and the menu, and shows the auth error unless the user cancelled.
 */
package com.dradatro.android.common.avatar;

import com.dradatro.android.common.facebook.LoginListener;

class FacebookPublishCallback implements LoginListener {
    final SharingFragment fragment;

    FacebookPublishCallback(SharingFragment sharingFragment) {
        this.fragment = sharingFragment;
    }

    public void onTokenReceived(String accessToken, long expires_in) {
        this.fragment.updateFacebookInfo();
        this.fragment.finishSharing();
    }

    public void onFinished(boolean loginCancelled, Exception error) {
        this.fragment.facebookSwitch.setChecked(false);
        this.fragment.shareOptions.showStats = false;
        this.fragment.updateFacebookInfo();
        this.fragment.getActivity().supportInvalidateOptionsMenu();
        if (!loginCancelled) {
            this.fragment.showAuthError();
        }
    }
}
