/*
 * Receives the result of the asynchronous Facebook post started by SharingService.postToFacebook
 * and writes it into the task's shared SharingStatus. It hands control back through
 * SharingService.onSharingDone in both outcomes, and that call chooses between the success and the
 * retry notification.
 */
package com.dradatro.android.common.sharing;

import com.dradatro.android.common.facebook.FacebookHelper;
import com.dradatro.android.common.log.ProjectLogger;
import com.dradatro.android.common.util.log.AppLog;
import com.dradatro.android.webservice.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class FacebookPostListener implements ResultCallback {

    final SharingService service;
    final SharingTask task;

    FacebookPostListener(SharingService service, SharingTask task) {
        this.service = service;
        this.task = task;
    }

    @Override
    public void onSuccess(int status, Object data) {
        AppLog.debug(SharingService.TAG, "postOnFacebook, onSuccess");
        ProjectLogger.log("Share.Facebook");
        // A parse failure or a missing "id" gives null here; that only suppresses the link below,
        // and the share still counts as succeeded.
        String postId = parseFacebookPostId(data.toString());
        String userId = FacebookHelper.getUserId();

        // Clearing pending matters for retries: the retry intent carries this status, so
        // startSharing skips Facebook next time.
        this.task.status.facebookFailed = false;
        this.task.status.facebookPending = false;
        if (postId != null && userId != null) {
            // The link is built only when both ids are known; otherwise facebookUrl stays unset
            // and the success notification gets no Facebook view action.
            this.task.status.facebookUrl = String.format("https://www.facebook.com/n/?%s/posts/%s", userId, postId);
        }
        service.onSharingDone(this.task);
    }

    @Override
    public void onError(int status, Exception exception, String message) {
        AppLog.debugWithThrowable(SharingService.TAG, "postOnFacebook, onError", exception);
        ProjectLogger.log("Share.Facebook");
        ProjectLogger.log("Share.Facebook.Error", exception);
        this.task.status.facebookFailed = true;
        service.onSharingDone(this.task);
    }

    private String parseFacebookPostId(String response) {
        String postId = null;
        try {
            JSONObject reply = new JSONObject(response);
            // optString with a null fallback returns null when the reply has no "id" key.
            postId = reply.optString("id", null);
        } catch (JSONException exception) {
            AppLog.errorWithThrowable(SharingService.TAG, "Failed to get post id", exception);
        }
        return postId;
    }
}
