/*
 * Static wrapper around the Facebook SDK Session. It handles login, publish-permission requests,
 * queries of session state, token and expiry, and graph requests for the user and friends. Every
 * method works on the SDK's single active session, and login() replaces that session.
 * createSession either builds a fresh session or, once for a Facebook-login user whose
 * facebookSdkUpgraded flag is still false, opens a session from the token stored in user settings.
 * Login and permission results reach listeners through StatusCallbackMapper, and graph results
 * arrive through the request callbacks. Host activities forward their results to onActivityResult,
 * which hands them to the active session.
 */
package com.dradatro.android.common.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.Session.NewPermissionsRequest;
import com.facebook.Session.OpenRequest;
import com.facebook.SessionDefaultAudience;
import com.facebook.SessionState;
import com.facebook.AppEventsLogger;
import com.facebook.widget.WebDialog;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.Strings;
import com.dradatro.android.common.util.DradatroUtils;
import com.dradatro.android.common.util.settings.Setting;
import com.dradatro.android.common.viewmodel.User;
import com.dradatro.android.common.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class FacebookHelper {
    private static final List<String> friendPermissions;
    private static final List<String> publishPermissions;
    private static final List<String> readPermissions;

    static {
        // Attached to the token migrated in createSession rather than requested from the user.
        readPermissions = Arrays.asList("email", "user_about_me", "user_birthday", "user_location", "publish_stream");
        // Read permissions that login() asks for.
        friendPermissions = Arrays.asList("email", "user_birthday");
        publishPermissions = Arrays.asList("publish_actions");
    }

    /**
     * Closes the active session and clears its token information; does nothing when there is no
     * session.
     */
    public static void closeActiveSession() {
        Session session = Session.getActiveSession();
        if (session != null) {
            session.closeAndClearTokenInformation();
        }
    }

    /**
     * Drops any current session, makes a new one active, and attaches a StatusCallbackMapper
     * before opening, so the listener sees the state changes that opening causes.
     */
    public static void login(Activity activity, LoginListener listener) {
        closeActiveSession();
        Session session = createSession(activity);
        Session.setActiveSession(session);
        session.addCallback(new StatusCallbackMapper(listener));
        OpenRequest openRequest = new OpenRequest(activity);
        openRequest.setDefaultAudience(SessionDefaultAudience.FRIENDS);
        openRequest.setPermissions(friendPermissions);
        session.openForRead(openRequest);
        // Auto-share is switched on as soon as login starts, before the outcome is known.
        enableAutoShare();
    }

    private static void enableAutoShare() {
        ViewModel.getInstance().getSettingsViewModel().getGeneralSettings().autoShareFacebook.set(Boolean.valueOf(true));
    }

    /**
     * Does nothing, not even a listener call, when there is no active session. Whether the
     * Facebook app package is installed is passed as the mapper's third argument; when it is
     * false, the mapper compares the granted permissions with requiredPermissions on its first
     * callback.
     */
    public static void requestPublishPermissions(Activity activity, String publishPermission, LoginListener listener) {
        Session session = Session.getActiveSession();
        if (session != null) {
            boolean facebookAppInstalled = DradatroUtils.isPackageInstalled(activity, "com.facebook.katana");
            List<String> requiredPermissions = new ArrayList();
            requiredPermissions.add(publishPermission);
            session.addCallback(new StatusCallbackMapper(listener, requiredPermissions, facebookAppInstalled));
            NewPermissionsRequest permissionsRequest = new NewPermissionsRequest(activity, Arrays.asList(new String[]{publishPermission}));
            try {
                session.requestNewPublishPermissions(permissionsRequest);
            } catch (Exception e) {
                // A synchronous failure reports onFinished with false in the cancelled slot, plus
                // the exception.
                if (listener != null) {
                    listener.onFinished(false, e);
                }
            }
        }
    }

    /**
     * Activates app-event logging under the configured app id; any failure is only logged.
     */
    public static void publishInstall(Activity activity) {
        try {
            AppEventsLogger.activateApp(activity, getAppId(activity));
        } catch (Exception e) {
            Log.w("FacebookHelper", "onResume, failed to publish async");
        }
    }

    /**
     * False without an active session; otherwise a case-sensitive lookup in the session's
     * permission list.
     */
    public static boolean hasPermission(String permission) {
        Session session = Session.getActiveSession();
        return session == null ? false : session.getPermissions().contains(permission);
    }

    /**
     * With no active session this calls getOrCreateSession with create false. That can install and
     * open a session whose state shows a loaded or opened token, so this query may have that side
     * effect.
     */
    public static boolean isSessionOpen(Activity activity) {
        boolean result = false;
        Session s = Session.getActiveSession();
        if (s == null) {
            s = getOrCreateSession(activity, false, null);
        }
        if (s != null) {
            result = s.isOpened();
        }
        return result;
    }

    public static String getAccessToken() {
        Session s = Session.getActiveSession();
        if (s != null) {
            return s.getAccessToken();
        }
        return null;
    }

    public static long getExpirationTime() {
        Session s = Session.getActiveSession();
        if (s != null) {
            return s.getExpirationDate().getTime();
        }
        // -1 without a session; otherwise milliseconds since the epoch, from Date.getTime.
        return -1;
    }

    public static void onActivityResult(Activity activity, int requestCode, int responseCode, Intent intent) {
        Session session = Session.getActiveSession();
        if (session != null) {
            session.onActivityResult(activity, requestCode, responseCode, intent);
        }
    }

    public static void showRequestsDialog(Activity activity, Bundle params, DialogListener listener) {
        // Uses the active session as it is; RequestsDialogListener maps the dialog result to the
        // DialogListener.
        new WebDialog.RequestsDialogBuilder(activity, Session.getActiveSession(), params).setOnCompleteListener(new RequestsDialogListener(listener)).build().show();
    }

    /**
     * A null listener makes this a no-op. The session must be open, and isSessionOpen may restore
     * one; otherwise the listener gets onError(-1). The request runs asynchronously, and
     * GraphFriendsCallback delivers the result.
     */
    public static void requestMyFriends(Activity activity, Bundle params, FriendsListener listener) {
        Log.d("FacebookHelper", "FacebookHelper::requestMyFriends");
        if (listener == null) {
            Log.d("FacebookHelper", "FacebookHelper::requestMyFriends listener null");
            return;
        }
        Session s = null;
        if (isSessionOpen(activity)) {
            s = Session.getActiveSession();
        }
        if (s == null) {
            Log.d("FacebookHelper", "FacebookHelper::requestMyFriends listener onError no open session");
            listener.onError(-1);
            return;
        }
        new Request(s, "me/friends", params, null, new GraphFriendsCallback(listener)).executeAsync();
    }

    /**
     * Needs only an active session to exist. Unlike requestMyFriends, it neither restores a
     * session nor checks that it is open.
     */
    public static void requestMe(MeListener listener) {
        Log.d("FacebookHelper", "FacebookHelper::meRequest");
        if (listener == null) {
            Log.d("FacebookHelper", "FacebookHelper::meRequest listener null");
            return;
        }
        Session s = Session.getActiveSession();
        if (s == null) {
            Log.d("FacebookHelper", "FacebookHelper::meRequest listener onError no open session");
            listener.onError(-1);
            return;
        }
        Request.newMeRequest(s, new GraphMeCallback(listener)).executeAsync();
    }

    /**
     * executeAndWait blocks the calling thread on a network request, so Android's rule against
     * network calls on the main thread applies. UserIdCallback writes the id into the builder, and
     * an empty builder means no user was returned, giving null.
     */
    public static String getUserId() {
        Session s = Session.getActiveSession();
        if (s == null) {
            Log.d("FacebookHelper", "FacebookHelper::getUserId listener onError no open session");
            return null;
        }
        final StringBuilder builder = new StringBuilder();
        Request.newMeRequest(s, new UserIdCallback(builder)).executeAndWait();
        if (builder.length() <= 0) {
            return null;
        }
        return builder.toString();
    }

    /**
     * A fresh, unopened session is built when the user did not log in with Facebook or the upgrade
     * flag is already set, and the flag is set along the way. A Facebook-login user with the flag
     * false instead gets the stored token and expiry reopened as the active session, with
     * readPermissions. The flag is set first, so this migration happens once; later calls build
     * fresh sessions.
     */
    private static Session createSession(Context context) {
        Setting<Boolean> facebookSdkUpgraded = ViewModel.getInstance().getSettingsViewModel().getGeneralSettings().facebookSdkUpgraded;
        User userSettings = ViewModel.getInstance().getSettingsViewModel().getUserSettings();
        Session result;
        if (!userSettings.isFacebookLogin() || facebookSdkUpgraded.get().booleanValue()) {
            if (!facebookSdkUpgraded.get().booleanValue()) {
                facebookSdkUpgraded.set(true);
            }
            result = new Session.Builder(context).setApplicationId(getAppId(context)).build();
        } else {
            // migrate the token stored by the old SDK into a new session
            facebookSdkUpgraded.set(true);

            result = Session.openActiveSessionWithAccessToken(context, AccessToken.createFromExistingAccessToken(userSettings.fbAccessToken.get(), new Date(userSettings.fbAccessTokenExpirationTime.get().longValue()), null, AccessTokenSource.CLIENT_TOKEN, readPermissions), null);
        }
        return result;
    }

    /**
     * Keeps the new session only if its state shows a loaded or opened token, or create is true.
     * It then makes it active and opens it for read if needed. A fresh session in state CREATED
     * with create false yields null.
     */
    private static Session getOrCreateSession(Context context, boolean create, OpenRequest authRequest) {
        Session session = createSession(context);
        if (SessionState.CREATED_TOKEN_LOADED.equals(session.getState()) || SessionState.OPENED.equals(session.getState()) || SessionState.OPENED_TOKEN_UPDATED.equals(session.getState()) || create) {
             Session.setActiveSession(session);
             if (!session.isOpened()) {
                 session.openForRead(authRequest);
             }
        } else {
            session = null;
        }
        return session;
    }

    private static String getAppId(Context context) {
        // The configuration chooses between the primary and secondary app-id string resources.
        return ApplicationStatus.getInstance().getProjectConfiguration().usesPrimaryFacebookApp() ? context.getString(Strings.facebook_app_id_primary) : context.getString(Strings.facebook_app_id_secondary);
    }
}
