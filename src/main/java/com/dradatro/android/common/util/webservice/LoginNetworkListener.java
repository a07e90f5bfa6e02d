package com.dradatro.android.common.util.webservice;

import android.app.Activity;

import at.dradatro.server.comm.resources.data.auth.LoginUserResponse;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.Strings;
import com.dradatro.android.common.facebook.FacebookHelper;
import com.dradatro.android.common.util.event.EventManager;
import com.dradatro.android.common.util.event.ValueEvent;
import com.dradatro.android.common.util.log.AppLog;
import com.dradatro.android.common.viewmodel.User;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.webservice.callback.ResultCallback;

/**
 * This is a <code>NetworkListener</code> which represents the
 * <code>login</code> <code>NetworkRequest</code>. It is responsible
 * for processing such a request, moreover handling its data, retrieving
 * the user's id and furthermore mapping potential errors to dialog resources.
 */
public class LoginNetworkListener implements ResultCallback {
  /**
   * Settings object shared through the view model; a successful login writes its results straight
   * into it.
   */
  private final User user;

  public LoginNetworkListener() {
    this.user = ViewModel.getInstance().getSettingsViewModel().getUserSettings();
  }

  /**
   * Responses of any other type are ignored, and neither hook is called for them.
   */
  @Override
  public final void onSuccess(int pRequestId, Object pResponse) {
    if (pResponse instanceof LoginUserResponse) {
      LoginUserResponse response = (LoginUserResponse) pResponse;

      // get old ID & set the new one
      long oldId = user.id.get();
      // The old id is read first so a change of account can be detected below.
      long newId = response.getUserId();
      user.id.set(newId);
      user.loginDate.set(Long.valueOf(System.currentTimeMillis()));
      // store the Facebook token and expiration time, if available
      if (FacebookHelper.getAccessToken() != null && !FacebookHelper.getAccessToken().equals("")) {
        user.fbAccessToken.set(FacebookHelper.getAccessToken());
        user.fbAccessTokenExpirationTime.set(FacebookHelper.getExpirationTime());
        // Login type is 2 when a Facebook token is present and 1 otherwise.
        user.loginType.set(Integer.valueOf(2));
      }
      else {
        user.loginType.set(Integer.valueOf(1));
      }

      // If the old and new IDs do not match, post an event with the new ID.
      if (oldId != newId) {
        EventManager.getInstance().post(new ValueEvent(newId));
      }
      // Runs only after every user field above is written. The subclass hook comes last, so it
      // sees the updated user.
      user.setClean();
      onPostSuccess();
    }
  }

  /**
   * The title is always the generic error title; only the message depends on the code. 402 maps to
   * payment required, -500 to login failed, and every other code to the generic message.
   */
  @Override
  public final void onError(int pLoginResponseError, Exception pException, String pErrorMessage) {
    int titleId = Strings.errorTitle;
    int messageId = Strings.errorGeneric;
    switch (pLoginResponseError) {
      case 402:
        messageId = Strings.errorPaymentRequired;
        break;
      case -500:
        messageId = Strings.errorLoginFailed;
        break;
      default:
        break;
    }
    onPostError(titleId, messageId);
  }

  /**
   * This method is called after the webservice request failed and the error was mapped
   * to a title and a message.
   * By default it only logs a warning; subclasses may override it.
   */
  protected void onPostError(int pTitleId, int pMessageId) {
    AppLog.warn(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), "LoginNetworkListener::onPostError");
  }

  /**
   * This method can be used to be notified when the webservice request was done without errors and
   * its response was handled.
   * By default it only logs a message; subclasses may override it.
   */
  protected void onPostSuccess() {
    AppLog.info(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), "LoginNetworkListener::onPostSuccess");
  }

  /**
   * Does nothing if the activity is null or finishing. The dialog is built on the UI thread,
   * because Android dialogs must be created there.
   */
  protected void showErrorDialog(final Activity pActivity, int pTitleId, int pMessageId, int pBtnTitleId) {
    if ((pActivity != null) && (!(pActivity.isFinishing()))) {
      pActivity.runOnUiThread(new ErrorDialog(this, pActivity, pBtnTitleId, pTitleId, pMessageId));
    }
  }
}
