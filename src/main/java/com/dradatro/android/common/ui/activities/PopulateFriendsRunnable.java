/*
 * Rebuilds the shared friends view model from the activity's Facebook contacts. It clears the
 * list, adds one entry per contact with its id, first and last name and device count, then sorts
 * the list by FriendViewModel's natural order.
 */
package com.dradatro.android.common.ui.activities;

import com.dradatro.android.common.facebook.FacebookContact;
import com.dradatro.android.common.viewmodel.FacebookFriendsViewModel.FriendViewModel;
import com.dradatro.android.common.viewmodel.ViewModel;

import java.util.Collections;

class PopulateFriendsRunnable implements Runnable {
    final FacebookFriendsActivity activity;

    PopulateFriendsRunnable(FacebookFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Clearing first keeps repeated runs from duplicating entries.
        ViewModel.getInstance().getFacebookFriendsViewModel().contacts.clear();

        for (FacebookContact c : activity.friendContacts) {
            // A contact with no device list counts as having zero devices.
            int numberOfDevices = c.devices == null ? 0 : c.devices.size();
            ViewModel.getInstance().getFacebookFriendsViewModel().contacts.add(new FriendViewModel(c.getId(), c.getFirstName(), c.getLastName(), numberOfDevices));
        }

        // Sorting relies on FriendViewModel being Comparable.
        Collections.sort(ViewModel.getInstance().getFacebookFriendsViewModel().contacts);
    }
}
