/*
 * Parses the SDK's me/friends response into FacebookFriends through Gson and reports to the
 * FriendsListener. It calls onSuccess with the parsed object, onError(-1) when parsing yields null
 * or throws, or onError with the SDK's code when the response carries an error.
 */
package com.dradatro.android.common.facebook;

import android.util.Log;

import com.facebook.Request.Callback;
import com.facebook.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

final class GraphFriendsCallback implements Callback {
    final FriendsListener listener;

    GraphFriendsCallback(FriendsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCompleted(Response response) {
        if (response.getError() == null) {
            try {
                // setVersion(1.0) makes Gson skip members marked @Since with a higher version.
                Gson gson = new GsonBuilder().setVersion(1.0d).create();
                // A missing graph object would throw here, and the catch below reports it as -1.
                String json = response.getGraphObject().getInnerJSONObject().toString();
                Log.d("FacebookHelper", "GraphUserCallback " + json);
                FacebookFriends friends = gson.fromJson(json, FacebookFriends.class);
                // Gson returns null rather than throwing for an empty or "null" document.
                if (friends == null) {
                    Log.w("FacebookHelper", "GraphUserCallback could not parse Facebook response");
                    this.listener.onError(-1);
                    return;
                }
                Log.d("FacebookHelper", "GraphUserCallback success parsed MeResponse");
                this.listener.onSuccess(friends);
                return;
            } catch (Exception e) {
                Log.e("FacebookHelper", "GraphUserCallback exception: " + e.getMessage());
                this.listener.onError(-1);
                return;
            }
        }
        // Error path: the SDK's own error code is passed through unchanged.
        Log.e("FacebookHelper", "GraphUserCallback facebook error: " + response.getError().getErrorMessage());
        this.listener.onError(response.getError().getErrorCode());
    }
}
