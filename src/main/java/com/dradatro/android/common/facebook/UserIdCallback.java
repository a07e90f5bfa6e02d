/*
 * Appends the user's id to the shared StringBuilder when the me request returns a user. getUserId
 * reads the builder after its blocking request, so an empty builder means no id.
 */
package com.dradatro.android.common.facebook;

import com.facebook.Request.GraphUserCallback;
import com.facebook.Response;
import com.facebook.model.GraphUser;

final class UserIdCallback implements GraphUserCallback {
    final StringBuilder builder;

    UserIdCallback(StringBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onCompleted(GraphUser user, Response response) {
        if (user != null) {
            this.builder.append(user.getId());
        }
    }
}
