/*
 * Result handler for requestMe. For an error-free response, the raw JSON is parsed with Gson and
 * the MeListener gets the result. A null parse or an exception becomes onError(-1), and SDK errors
 * pass their own code. It follows the same shape as GraphFriendsCallback, apart from the Calendar
 * adapter and warning-level logs.
 */
package com.dradatro.android.common.facebook;

import android.util.Log;

import com.facebook.Request.GraphUserCallback;
import com.facebook.Response;
import com.facebook.model.GraphUser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dradatro.android.common.util.gson.CalendarDeserializer;

import java.util.Calendar;

/**
 * Parses the me response into FacebookMeResponse from the raw JSON. The GraphUser argument is
 * ignored.
 */
final class GraphMeCallback implements GraphUserCallback {
    final MeListener listener;

    GraphMeCallback(MeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCompleted(GraphUser user, Response response) {
        if (response.getError() == null) {
            try {
                // CalendarDeserializer is registered because FacebookMeResponse.birthday is a
                // Calendar.
                Gson gson = new GsonBuilder().setVersion(1.0d).registerTypeAdapter(Calendar.class, new CalendarDeserializer()).create();
                String json = response.getGraphObject().getInnerJSONObject().toString();
                // The full JSON, including email and birthday, goes to the debug log.
                Log.d("FacebookHelper", "GraphUserCallback " + json);
                FacebookMeResponse meResponse = gson.fromJson(json, FacebookMeResponse.class);
                // Gson yields null for an empty or "null" document, which is reported as a local
                // failure.
                if (meResponse == null) {
                    Log.w("FacebookHelper", "GraphUserCallback could not parse Facebook response");
                    this.listener.onError(-1);
                    return;
                }
                Log.d("FacebookHelper", "GraphUserCallback success parsed MeResponse");
                this.listener.onSuccess(meResponse);
                return;
            } catch (Exception e) {
                Log.w("FacebookHelper", "GraphUserCallback exception: " + e.getMessage());
                this.listener.onError(-1);
                return;
            }
        }
        // Error path: the listener receives the SDK's error code.
        Log.w("FacebookHelper", "GraphUserCallback facebook error: " + response.getError().getErrorMessage());
        this.listener.onError(response.getError().getErrorCode());
    }
}
