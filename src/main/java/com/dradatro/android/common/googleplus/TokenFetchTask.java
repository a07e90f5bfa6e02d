/*
 * Fetches an OAuth token for the helper's account in the background and hands it back to the
 * helper on the main thread. doInBackground calls fetchToken. onPostExecute calls onTokenReceived,
 * which stores the token in the helper and reports either the token or the recorded error. If the
 * user must first grant consent, the task launches the consent activity and reports nothing; the
 * helper starts a new task when that activity returns RESULT_OK.
 */
package com.dradatro.android.common.googleplus;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;

import java.io.IOException;

class TokenFetchTask extends AsyncTask<Object, Void, String> {
    // Error Info
    private Exception error;
    final GooglePlusHelper helper;

    protected void onPreExecute() {
    };

    @Override
    protected String doInBackground(Object... params) {
        return fetchToken(params);
    }

    @Override
    protected void onPostExecute(String token) {
        onTokenReceived(token);
    }

    public TokenFetchTask(GooglePlusHelper helper, Context context) {
        this.helper = helper;
    }

    protected String fetchToken(Object... params) {
        String scope = "oauth2:"+TextUtils.join(" ", GooglePlusHelper.SCOPES);
        String oAuth;

        Bundle appActivities = new Bundle();
        appActivities.putBoolean("suppressProgressScreen", true);

        try {
            oAuth = GoogleAuthUtil.getToken(helper.activity, helper.accountName, scope, appActivities);
        } catch(UserRecoverableAuthException e) {
            // Returns null without setting error, so onTokenReceived stores null and calls no
            // callback. The outcome arrives later through GooglePlusHelper.onActivityResult.
            helper.activity.startActivityForResult(e.getIntent(), GooglePlusHelper.REQUEST_CODE_AUTH_ERR);
            return null;
        } catch (IOException e) {
            // Each failure is saved so the main-thread step can pass it to onError.
            this.error = e;
            return null;
        } catch (GoogleAuthException e) {
            this.error = e;
            return null;
        } catch (Exception e) {
            this.error = e;
            return null;
        }

        return oAuth;
    }

    protected void onTokenReceived(String token) {
        super.onPostExecute(token);
        // The helper's token is overwritten even when the result is null, so a failed fetch clears
        // an earlier token.
        helper.token = token;
        if (token != null) {
            helper.notifyToken(helper.accountName, helper.userId, helper.token);
        } else if (error != null) {
            helper.notifyError(error);
        }
    }

}
