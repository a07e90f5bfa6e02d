/*
 * Runs a Google+ sign-in through a PlusClient and then fetches an OAuth token for the signed-in
 * account. signIn stores the callbacks and starts a connection. onConnected records the account
 * name, person id and photo URL, reports the account, and then starts a TokenFetchTask, which
 * writes the token back into this object and reports it. Connection and consent problems open
 * system activities, so the host activity must pass its onActivityResult calls to this helper.
 * accountName, userId and token are package-private because TokenFetchTask reads and writes them.
 */
package com.dradatro.android.common.googleplus;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient.ConnectionCallbacks;
import com.google.android.gms.common.GooglePlayServicesClient.OnConnectionFailedListener;
import com.google.android.gms.plus.PlusClient;

/**
 * Helper class to use Google Plus
 */
public class GooglePlusHelper implements ConnectionCallbacks, OnConnectionFailedListener {
    // Request codes
    private static final int REQUEST_CODE_RESOLVE_ERR = 9998;
    /**
     * Package-private so TokenFetchTask can use it as the request code when it launches the
     * consent intent; onActivityResult then starts a new token fetch.
     */
    static final int REQUEST_CODE_AUTH_ERR = 9999;

    /**
     * Set by signIn; until then every notify method below does nothing.
     */
    private SignInCallbacks callbacks;

    Activity activity;
    private final PlusClient plusClient;

    private TokenFetchTask tokenTask;

    /**
     * Used both to configure the PlusClient and, joined with spaces behind "oauth2:", as the scope
     * string that TokenFetchTask passes to GoogleAuthUtil.getToken.
     */
    static final String[] SCOPES = {
        "https://www.googleapis.com/auth/plus.login",
        "https://www.googleapis.com/auth/plus.me",
        "https://www.googleapis.com/auth/userinfo.profile",
        "https://www.googleapis.com/auth/userinfo.email"
    };

    /**
     * Filled in onConnected and read by TokenFetchTask; onDisconnected resets all three to null.
     */
    String accountName = null;
    String userId = null;
    String token = null;

    private String imageUrl = null;

    public GooglePlusHelper(Activity activity) {
        this.activity = activity;

        plusClient = new PlusClient.Builder(activity, this, this)
        .setScopes(SCOPES)
        .setActions("http://schemas.google.com/AddActivity")
        .build();

        tokenTask = new TokenFetchTask(this, activity);
    }

    /**
     * If the client is already connected, it forgets the default account and disconnects before
     * connecting again, so every call starts a new sign-in.
     */
    public void signIn(SignInCallbacks callbacks) {
        this.callbacks = callbacks;
        if (plusClient.isConnected()) {
            plusClient.clearDefaultAccount();
            plusClient.disconnect();
        }
        plusClient.connect();
    }

    /**
     * Invalidates whatever token was last stored, so the next getToken call has to fetch a new
     * one.
     */
    public void clearToken() {
        GoogleAuthUtil.invalidateToken(activity, token);
    }

    @Override
    public void onConnected(Bundle bundle) {
        // userId, imageUrl and the account notice depend on getCurrentPerson returning a person;
        // if it returns null, onError is called and no token is fetched.
        accountName = plusClient.getAccountName();
        if(plusClient.getCurrentPerson() != null) {
            userId = plusClient.getCurrentPerson().getId();
            if(plusClient.getCurrentPerson().hasImage()) {
                imageUrl = plusClient.getCurrentPerson().getImage().getUrl();
                // Asks for a larger photo by rewriting the size parameter, e.g.
                // "...photo.jpg?sz=50" becomes "...photo.jpg?sz=480"; a URL without "sz=50" is
                // left as it is.
                imageUrl = imageUrl.replace("sz=50", "sz=480");
            }
            notifyUser(accountName, userId);

            // Begin the token fetch
            new TokenFetchTask(this, activity).execute();
        }

        else {
            notifyError(new IllegalStateException("Couldn't get current person"));
        }
    }

    /**
     * Clears the account state so stale values are not passed to callbacks, then reports
     * onAuthFailed.
     */
    @Override
    public void onDisconnected() {
        token = null;
        accountName = null;
        userId = null;
        notifyFailure();
    }

    /**
     * Will be called in case there is an error with google+
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // If the failure has a resolution, a system activity is opened and its result returns
        // through onActivityResult with REQUEST_CODE_RESOLVE_ERR. If it has none, onAuthFailed is
        // reported.
        if (result.hasResolution()) {
            try {
                result.startResolutionForResult(activity, REQUEST_CODE_RESOLVE_ERR);
            } catch (IntentSender.SendIntentException e) {
                // Try again if resolve intent did not work
                plusClient.disconnect();
                // If the resolution intent cannot be sent, the client reconnects, which can lead
                // back into this method.
                plusClient.connect();
            }
        }

        else {
            notifyFailure();
        }
    }

    /**
     * Must be called from the host activity's onActivityResult. Request codes other than the two
     * handled here are ignored.
     */
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        switch (requestCode) {
        // Error resolving
        case REQUEST_CODE_RESOLVE_ERR:
            Log.d("GoogleApp", "onActivityResult, REQUEST_CODE_RESOLVE_ERR "+responseCode);
            // After a successful resolution, the client reconnects so that onConnected runs; a
            // cancelled resolution is reported as onAuthRequired.
            if (responseCode == Activity.RESULT_OK) {
                plusClient.disconnect();
                plusClient.connect();
            } else {
                notifyAuthRequired();
            }
            break;

            // Authentication error
        case REQUEST_CODE_AUTH_ERR:
            Log.d("GoogleApp", "onActivityResult, REQUEST_CODE_AUTH_ERR "+responseCode);
            if (responseCode == Activity.RESULT_OK) {
                // A fresh task is built because an AsyncTask instance can execute only once.
                tokenTask = new TokenFetchTask(this, activity);
                tokenTask.execute();
            } else {
                notifyAuthRequired();
            }
            break;
        }
    }

    private void notifyUser(String email, String userId) {
        if (callbacks != null) {
            callbacks.onAccountReady(email, userId);
        }
    }

    private void notifyFailure() {
        if (callbacks != null) {
            callbacks.onAuthFailed();
        }
    }

    private void notifyAuthRequired() {
        if (callbacks != null) {
            callbacks.onAuthRequired();
        }
    }

    void notifyToken(String email, String userId, String token) {
        if (callbacks != null) {
            callbacks.onTokenReady(email, userId, token);
        }
    }

    /**
     * Package-private, together with notifyToken, so TokenFetchTask can report its result.
     */
    void notifyError(Exception error) {
        if (callbacks != null) {
            callbacks.onError(error);
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
