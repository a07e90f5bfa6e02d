/*
 * Receives the friends request outcome: the parsed friends, or an error code, where -1 marks local
 * failures.
 */
package com.dradatro.android.common.facebook;

public interface FriendsListener {
    void onError(int errorCode);

    void onSuccess(FacebookFriends facebookFriends);
}
