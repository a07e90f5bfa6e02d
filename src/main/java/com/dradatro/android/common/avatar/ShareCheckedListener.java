/*
 * Reacts to the Twitter switch. Unless configuration disables Twitter sharing, it sets showRoute
 * from the switch state and starts Twitter authentication when the switch is on and the client is
 * not logged in. It then recounts the message and refreshes the Twitter info.
 */
package com.dradatro.android.common.avatar;

import android.widget.CompoundButton;

import com.dradatro.android.common.ApplicationStatus;

class ShareCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SharingFragment host;

    ShareCheckedListener(SharingFragment host) {
        this.host = host;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (ApplicationStatus.getInstance().getProjectConfiguration().isTwitterSharingDisabled()) {
            return;
        }
        if (host.twitterSwitch.isChecked()) {
            host.shareOptions.showRoute = true;
            if (!host.twitterClient.isLoggedIn()) {
                host.twitterClient.authenticate(host.getActivity());
            }
        } else {
            host.shareOptions.showRoute = false;
        }
        // Recount with the current text length, because the 117 limit applies only while the
        // switch is on.
        host.charLimitFilter.updateCounter(host.messageEditText.getText().length());
        host.updateTwitterInfo();
    }
}
