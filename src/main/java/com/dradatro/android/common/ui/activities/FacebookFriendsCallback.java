/*
 * Receives the Facebook friends list. On success it stores the contacts on the activity, rebuilds
 * the friend list and notifies a data change; on error it hides progress and still notifies a
 * change.
 */
package com.dradatro.android.common.ui.activities;

import com.dradatro.android.common.facebook.FacebookFriends;
import com.dradatro.android.common.facebook.FriendsListener;

class FacebookFriendsCallback implements FriendsListener {
    final FacebookFriendsActivity activity;

    FacebookFriendsCallback(FacebookFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FacebookFriends friends) {
        activity.friendContacts = friends.getContacts();
        activity.populateFriends();

        activity.notifyDataChanged();
    }

    @Override
    public void onError(int errorCode) {
        // The stored contacts are left as they were on error.
        activity.hideProgress();
        activity.notifyDataChanged();
    }
}
