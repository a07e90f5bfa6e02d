/*
 * Runs share requests on the IntentService worker thread. onHandleIntent builds a SharingTask from
 * the intent extras. If a server response is already present it goes straight to startSharing;
 * otherwise it posts the share data to the server and SharingNetworkListener continues from there.
 * startSharing posts to Twitter synchronously and to Facebook through an asynchronous call that
 * FacebookPostListener finishes. onSharingDone shows a success notification, or a failure
 * notification whose retry action restarts this service with task code 2 and the current status,
 * so networks that are no longer pending are skipped.
 */
package com.dradatro.android.common.sharing;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import at.dradatro.server.comm.resources.data.socialmedia.CombinedSocialMediaPostResponse;
import at.dradatro.server.comm.resources.data.socialmedia.CombinedSocialMediaRequest;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.DrawableRes;
import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.common.Strings;
import com.dradatro.android.common.log.ProjectLogger;
import com.dradatro.android.common.sharing.provider.twitter.TwitterClient;
import com.dradatro.android.common.sharing.model.ShareData;
import com.dradatro.android.common.sharing.model.ShareOptions;
import com.dradatro.android.common.util.NotificationHelper;
import com.dradatro.android.common.util.DradatroUtils;
import com.dradatro.android.common.util.log.AppLog;
import com.dradatro.android.common.util.webservice.WebserviceRequestFactory;
import com.dradatro.android.common.viewmodel.User;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.webservice.ApiClient;
import com.dradatro.android.webservice.JsonMarshaller;
import com.dradatro.android.webservice.endpoint.Endpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import twitter4j.Status;
import twitter4j.StatusUpdate;
import twitter4j.TwitterException;

public class SharingService extends IntentService {

    /**
     * Also used as the log tag by both listener classes.
     */
    protected static final String TAG = SharingService.class.getName();

    public SharingService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // read intent extras
        int task = intent.getIntExtra("intent_extra_task", 0);
        ShareData data = (ShareData)intent.getSerializableExtra("intent_extra_sharing_data");
        ShareOptions options = (ShareOptions)intent.getSerializableExtra("intent_extra_sharing_options");
        SharingStatus status;
        // A status extra comes only from a retry intent and keeps its pending and failed flags. A
        // fresh run marks Facebook pending from showStats and Twitter pending from showRoute; with
        // no options, nothing is pending.
        if (intent.hasExtra("intent_extra_sharing_status"))
            status = (SharingStatus)intent.getSerializableExtra("intent_extra_sharing_status");
        else {
            status = new SharingStatus();
            if (options != null) {
                status.facebookPending = options.showStats;
                status.twitterPending = options.showRoute;
            }
        }
        CombinedSocialMediaPostResponse response = null;
        if (intent.hasExtra("intent_extra_combined_social_media_response"))
            response = (CombinedSocialMediaPostResponse)intent.getSerializableExtra("intent_extra_combined_social_media_response");
        SharingTask sharingTask = new SharingTask(this, task, status, options, data, response);

        // there is already a response
        // -> just do the sharing stuff
        if (sharingTask.response != null) {
            startSharing(sharingTask);
        }
        // if there is no response yet, we request the data from the server and do the sharing afterwards or just send an event to the ui
        else if (data != null){
            // With neither a response nor data, the intent ends without any notification or event;
            // the id from getSubjectiveFeelingId selects the endpoint.
            JsonMarshaller<CombinedSocialMediaRequest, CombinedSocialMediaPostResponse> marshaller = WebserviceRequestFactory.createCombinedSocialMediaRequest(sharingTask.data);
            ApiClient.postSocialMedia(getProvider(data.getSubjectiveFeelingId()), marshaller,new SharingNetworkListener(this, sharingTask));
        }
    }

    /**
     * Mapping of Providers
     */
    private Endpoint getProvider(int providerId){
        // Ids 0, 1 and 2 map to the three V2 endpoints; any other id returns null, and that null
        // is passed on to ApiClient.postSocialMedia.
        Endpoint endpoint = null;
        if (providerId == 0) {
            endpoint = Endpoint.SPORT_SESSION_V2;
        }
        else if (providerId == 1) {
            endpoint = Endpoint.ROUTE_V2;
        }
        else if (providerId == 2) {
            endpoint = Endpoint.TRAINING_PLAN_V2;
        }
        return endpoint;
    }

    /**
     * Twitter runs synchronously first. If Facebook is pending, onSharingDone is left to
     * postToFacebook or FacebookPostListener; otherwise it is called here, so each run reaches
     * onSharingDone once.
     */
    void startSharing(SharingTask task) {
        // check if we have a connection
        if (DradatroUtils.isConnected((ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE))) {
            // post to twitter
            if (task.status.twitterPending) {
                AppLog.debug(TAG, "Begin sharing twitter");
                showProgressNotification(getString(Strings.SHARING_PROGRESS, getString(Strings.TWITTER)));
                postToTwitter(task);
            }
            // post to facebook
            if (task.status.facebookPending) {
                AppLog.debug(TAG, "Begin sharing facebook");
                showProgressNotification(getString(Strings.SHARING_PROGRESS, getString(Strings.FACEBOOK)));
                postToFacebook(task);
            }
            else
                onSharingDone(task);
        }
        else {
            // Without a connection, neither network is attempted; this flag makes the result
            // notification show the no-connection text.
            task.status.noConnection = true;
            onSharingDone(task);
        }
    }

    final void onSharingDone(SharingTask task) {
        // Success requires all four failure flags to be clear; the pending flags are not checked
        // here.
        if (!task.status.facebookFailed && !task.status.twitterFailed && !task.status.serverFailed && !task.status.noConnection) {
            AppLog.debug(TAG, "onSharingDone, all succeded");
            // everything went fine
            showSuccessNotification(task);
        }
        else {
            AppLog.debug(TAG, "onSharingDone, an error occured");
            // an error occured
            // create a new intent for later execution
            Intent intent = new Intent(this, SharingService.class);
            // The retry intent carries the same response, so a retry skips the server request; it
            // also carries the status, so only the networks still pending are posted again.
            intent.putExtra("intent_extra_combined_social_media_response", task.response);
            intent.putExtra("intent_extra_sharing_options", task.options);
            intent.putExtra("intent_extra_sharing_status", task.status);
            intent.putExtra("intent_extra_sharing_data", task.data);
            // Task code 2 tells SharingNetworkListener to continue into startSharing and to report
            // errors through onSharingDone.
            intent.putExtra("intent_extra_task", 2);
            showResultNotification(task, intent);
        }
    }

    private void postToTwitter(SharingTask task) {
        // Set up front so that any exception, including a null response field, leaves Twitter
        // marked failed; both this flag and twitterPending are cleared only after the post
        // returns.
        task.status.twitterFailed = true;
        Exception e = null;
        try {
            ProjectConfiguration projectCfg = ApplicationStatus.getInstance().getProjectConfiguration();
            TwitterClient client = new TwitterClient(getApplicationContext(), projectCfg.getTwitterConsumerKey(), projectCfg.getTwitterConsumerSecret());
            String msg = task.response.getTwitter().getMessage();
            StatusUpdate status = new StatusUpdate(msg);
            Status result = client.postStatus(status);
            String url = String.format(Locale.US, "https://twitter.com/%s/status/%d", result.getUser().getName(), result.getId());
            task.status.twitterFailed = false;
            task.status.twitterPending = false;
            task.status.twitterUrl = url;
            AppLog.debug(TAG, "TwitterPost successful");
        } catch (TwitterException twitterException) {
            AppLog.errorWithThrowable(TAG, "Tweet failed.", twitterException);
            e = twitterException;
        } catch (Exception exception) {
            // Other exceptions reach only the ProjectLogger error entry, not AppLog.
            e = exception;
        }
        // The plain entry is logged on both outcomes; the error entry is logged only when an
        // exception was caught.
        ProjectLogger.log("Share.Twitter");
        if (e != null)
            ProjectLogger.log("Share.Twitter.Error", e);
    }

    private void postToFacebook(SharingTask task) {
        User user = ViewModel.getInstance().getSettingsViewModel().getUserSettings();
        // TextUtils.isEmpty also covers a null token; in that case Facebook is marked failed
        // without a network call, and the task finishes here.
        if (TextUtils.isEmpty(user.fbAccessToken.get())) {
            task.status.facebookFailed = true;
            onSharingDone(task);
        }
        else {
            // The raw server response is sent as is; FacebookPostListener later updates the status
            // and calls onSharingDone.
            ApiClient.postToFacebook(task.response.getRawResponse(), user.fbAccessToken.get(), new FacebookPostListener(this, task));
        }
    }

    private void showProgressNotification(String message) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        // setProgress(0, 0, true) shows an indeterminate bar; all three notification methods use
        // id 2049, so each notification replaces the previous one.
        builder.setSmallIcon(DrawableRes.NOTIFICATION_ICON)
                .setProgress(0, 0, true)
                .setContentTitle(getString(Strings.SHARING_NOTIFICATION_TITLE));

        if (!TextUtils.isEmpty(message))
            builder.setContentText(message);

        NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(2049, builder.build());
    }

    @SuppressWarnings("deprecation")
    private void showResultNotification(SharingTask task, Intent intent) {
        SharingStatus state = task.status;

        NotificationHelper builder = new NotificationHelper(this);
        builder.setSmallIcon(DrawableRes.NOTIFICATION_ICON);

        // A network enabled in options that did not fail goes into targetsPending, which is shown
        // with SHARED_ON. For example, Facebook failed with Twitter enabled gives a
        // SHARING_FAILED_ON title naming Facebook and a SHARED_ON text naming Twitter.
        List<String> targetsFailed = new ArrayList<String>(2);
        List<String> targetsPending = new ArrayList<String>(2);
        if (state.facebookFailed)
            targetsFailed.add(getString(Strings.FACEBOOK));
        else if (task.options.showStats)
            targetsPending.add(getString(Strings.FACEBOOK));
        if (state.twitterFailed)
            targetsFailed.add(getString(Strings.TWITTER));
        else if (task.options.showRoute)
            targetsPending.add(getString(Strings.TWITTER));

        String networksFailed = TextUtils.join(", ", targetsFailed);
        String networksPending = TextUtils.join(", ", targetsPending);

        // No connection takes precedence over a server failure, and both take precedence over the
        // per-network results.
        if (state.noConnection) {
            builder.setTitle(getString(Strings.SHARING_FAILED_TITLE));
            builder.setText(getString(Strings.NO_CONNECTION_TEXT));
        }
        else if (state.serverFailed) {
            builder.setTitle(getString(Strings.SHARING_FAILED_TITLE));
            builder.setText(getString(Strings.SERVER_ERROR_TEXT));
        }
        else if (targetsPending.isEmpty()) {
            builder.setTitle(getString(Strings.SHARING_FAILED_TITLE));
            builder.setText(getString(Strings.SHARING_FAILED_ON, networksFailed));
        }
        else {
            builder.setTitle(getString(Strings.SHARING_FAILED_ON, networksFailed));
            builder.setText(getString(Strings.SHARED_ON, networksPending));
        }

        // Request code 0 with FLAG_UPDATE_CURRENT makes a newer failure replace the extras of an
        // earlier retry PendingIntent instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.addAction(DrawableRes.RETRY_ICON, getString(Strings.ACTION_RETRY), pendingIntent);

        NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(2049, builder.build());
    }

    private void showSuccessNotification(SharingTask task) {
        NotificationHelper builder = new NotificationHelper(this);
        builder.setSmallIcon(DrawableRes.NOTIFICATION_ICON);
        builder.setTitle(getString(Strings.SHARING_SUCCESS_TITLE));

        List<String> targets = new ArrayList<String>(2);
        // The text lists every network enabled in options, including one whose link was not
        // recovered.
        if (task.options.showStats)
            targets.add(getString(Strings.FACEBOOK));
        if (task.options.showRoute)
            targets.add(getString(Strings.TWITTER));

        String networks = TextUtils.join(", ", targets);
        builder.setText(getString(Strings.SHARED_ON, networks));

        // Although both view actions use request code 0, their different data URIs keep the two
        // PendingIntents distinct.
        if (!TextUtils.isEmpty(task.status.twitterUrl)) {
            Intent openURL = new Intent(Intent.ACTION_VIEW);
            openURL.setData(Uri.parse(task.status.twitterUrl));
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, openURL, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.addAction(DrawableRes.TWITTER_ICON, getString(Strings.ACTION_VIEW), pendingIntent);
        }

        if (!TextUtils.isEmpty(task.status.facebookUrl)) {
            Intent openURL = new Intent(Intent.ACTION_VIEW);
            openURL.setData(Uri.parse(task.status.facebookUrl));
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, openURL, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.addAction(DrawableRes.FACEBOOK_ICON, getString(Strings.ACTION_VIEW), pendingIntent);
        }

        NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(2049, builder.build());
    }
}
