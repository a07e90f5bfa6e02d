/*
 * Turns Facebook session state changes into a single LoginListener result. On success it stores
 * the token and expiry in user settings and calls onTokenReceived; on failure it calls onFinished.
 * Either way it drops the listener and detaches from the session, so later state changes are
 * ignored. The one-argument constructor serves plain login, where OPENED or OPENED_TOKEN_UPDATED
 * counts as success. The three-argument constructor serves permission requests, which either
 * compare granted permissions with a required list or, when isPublishRequest is true, take
 * OPENED_TOKEN_UPDATED as success.
 */
package com.dradatro.android.common.facebook;

import android.util.Log;

import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.Session.StatusCallback;
import com.facebook.SessionState;
import com.dradatro.android.common.viewmodel.User;
import com.dradatro.android.common.viewmodel.ViewModel;

import java.util.Iterator;
import java.util.List;

public class StatusCallbackMapper implements StatusCallback {
    private LoginListener listener;
    /**
     * True only when built through the three-argument constructor.
     */
    private boolean requestingPermissions;
    private List<String> requiredPermissions;
    private boolean isPublishRequest;

    public StatusCallbackMapper(LoginListener loginListener) {
        this.requestingPermissions = false;
        this.listener = loginListener;
    }

    public StatusCallbackMapper(LoginListener loginListener, List<String> requiredPermissions, boolean isPublishRequest) {
        this.requestingPermissions = false;
        this.listener = loginListener;
        this.requestingPermissions = true;
        this.requiredPermissions = requiredPermissions;
        this.isPublishRequest = isPublishRequest;
    }

    @Override
    public void call(Session session, SessionState sessionState, Exception exc) {
        // A null listener means a result was already delivered, so nothing more happens.
        if (this.listener != null && sessionState != null) {
            Log.w("StatusCallBackMapper", "StatusCallBackMapper::call " + sessionState);
            // Permission-check path, used when requesting permissions with isPublishRequest false.
            // It decides on the first callback, whatever the state. Each required permission must
            // appear among the granted ones, ignoring case, and the first missing one stops the
            // check. Required ["publish_actions"] with granted ["email", "PUBLISH_ACTIONS"] counts
            // as granted.
            if (session != null && this.requestingPermissions && !this.isPublishRequest && this.requiredPermissions != null) {
                boolean permissionsGranted = true;
                for (String requiredPermission : this.requiredPermissions) {
                    boolean permissionGranted = false;
                    Iterator<String> grantedIterator = session.getPermissions().iterator();
                    while (true) {
                        if (grantedIterator.hasNext()) {
                            if (requiredPermission.equalsIgnoreCase(grantedIterator.next())) {
                                permissionGranted = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (!permissionGranted) {
                        permissionsGranted = false;
                        break;
                    }
                }
                if (!permissionsGranted) {
                    // A denied permission is reported with the cancelled flag true.
                    notifyFailure(session, true, null);
                } else {
                    onLoginSucceeded();
                }
            } else {
                boolean stateReachedOpenedTokenUpdated;
                if (sessionState == SessionState.OPENED_TOKEN_UPDATED) {
                    stateReachedOpenedTokenUpdated = true;
                } else {
                    stateReachedOpenedTokenUpdated = false;
                }
                boolean stateReachedOpened = sessionState == SessionState.OPENED;
                boolean loginOpened = stateReachedOpened || stateReachedOpenedTokenUpdated;
                // For a permission request, OPENED_TOKEN_UPDATED means the new permissions
                // arrived. For plain login, either opened state counts as success.
                if ((this.requestingPermissions && stateReachedOpenedTokenUpdated) || (!this.requestingPermissions && loginOpened)) {
                    Log.d("StatusCallBackMapper", "StatusCallBackMapper::call login succeeded");
                    onLoginSucceeded();
                } else if (this.requestingPermissions && stateReachedOpened) {
                    Log.d("StatusCallBackMapper", "StatusCallBackMapper::call requesting extended permissions failed");
                    boolean permissionDenied = true;
                    if (exc instanceof FacebookAuthorizationException) {
                        permissionDenied = false;
                    }
                    notifyFailure(session, permissionDenied, exc);
                } else if (sessionState == SessionState.CLOSED || sessionState == SessionState.CLOSED_LOGIN_FAILED) {
                    Log.d("StatusCallBackMapper", "StatusCallBackMapper::call login failed");
                    boolean loginCancelled = false;
                    if (exc != null && (exc instanceof FacebookOperationCanceledException)) {
                        loginCancelled = true;
                    }
                    notifyFailure(session, loginCancelled, exc);
                }
            }
        }
    }

    /**
     * Reads the token from the active session, not the one passed to call(), and stores it in user
     * settings before notifying the listener.
     */
    private void onLoginSucceeded() {
        Session session = Session.getActiveSession();
        String token = session.getAccessToken();
        long expirationTime = session.getExpirationDate().getTime();
        User userSettings = ViewModel.getInstance().getSettingsViewModel().getUserSettings();
        userSettings.fbAccessToken.set(token);
        userSettings.fbAccessTokenExpirationTime.set(Long.valueOf(expirationTime));
        this.listener.onTokenReceived(token, expirationTime);
        this.listener = null;
        if (session != null) {
            session.removeCallback(this);
        }
    }

    /**
     * Clearing the listener and removing the callback make this the last result delivered.
     */
    private void notifyFailure(Session session, boolean loginCancelled, Exception exception) {
        this.listener.onFinished(loginCancelled, exception);
        this.listener = null;
        if (session != null) {
            session.removeCallback(this);
        }
    }
}
