/*
 * Applies a MeResponse to the app. It updates the stored user data, queues notifications and any
 * promotion welcome message in InfoQueue, and records the MyFitnessPal connection flag. It also
 * passes promotion and product settings to the project configuration. The user model is fetched
 * once in the constructor and marked clean after all updates, and then onPostSuccess gives
 * subclasses a hook. Responses of any other type, and all errors, are ignored.
 */
package com.dradatro.android.common.util.webservice;

import android.graphics.drawable.Drawable;

import at.dradatro.server.comm.resources.data.notifications.Notification;
import at.dradatro.server.comm.resources.data.promotion.ProductSettings;
import at.dradatro.server.comm.resources.data.promotion.RedeemPromoCodeResponse;
import at.dradatro.server.comm.resources.data.user.MeResponse;
import at.dradatro.server.comm.resources.data.user.UserData;
import at.dradatro.server.comm.resources.data.user.UserSettings;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.util.InfoQueue;
import com.dradatro.android.common.util.DradatroUtils;
import com.dradatro.android.common.viewmodel.User;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.webservice.callback.ResultCallback;

import java.util.List;

/**
 * This listener is meant to handle MeResponse calls for us, so clients do not
 * have to implement this over and over again.
 */
public class MeNetworkListener implements ResultCallback {
  private final User user;

  /**
   * Creates a new {@link MeNetworkListener}
   */
  public MeNetworkListener() {
    user = ViewModel.getInstance().getSettingsViewModel().getUserSettings();
  }

  @Override
  public void onSuccess(int pRequestId, Object pResponse) {
    if (pResponse instanceof MeResponse) {
      MeResponse meResponse = (MeResponse) pResponse;
      UserData userData = meResponse.getUserInfo().getUserData();
      UserSettings userSettings = meResponse.getUserInfo().getUserSettings();
      RedeemPromoCodeResponse promotionData = meResponse.getPromotion();
      ProductSettings productSettings = meResponse.getProducts();
      // update user
      user.setUserData(userData);
      // save notifications in InfoQueue
      List<Notification> notifications = meResponse.getNotifications();
      if (notifications != null) {
        for (Notification n : notifications) {
          // A text/html notification becomes a text item whose content is the notification URL
          // after processMobileUrl. Any other type becomes a detailed item with a downloaded
          // image, title, text and action link.
          if ("text/html".equals(n.getNotificationType())) {
            String toShow = DradatroUtils.processMobileUrl(ViewModel.getInstance().getApplicationContext(), n.getNotificationUrl());
            InfoQueue.getInstance().addTextItem(n.getNotificationTitle(), toShow);
          } else {
            Drawable img = DradatroUtils.downloadDrawable(n.getNotificationImageUrl());
            InfoQueue.getInstance().addDetailedItem(ViewModel.getInstance().getApplicationContext(), n.getNotificationTitle(), n.getNotificationText(), n.getActionLinkName(), n.getActionLink(), img);
          }
        }
      }
      if (userSettings != null) {
        // The flag is overwritten only when the server sends a value, so a missing value keeps the
        // stored state.
        if (userSettings.getMyFitnessPalConnected() != null) {
          user.isMyFitnessPalConnected.set(userSettings.getMyFitnessPalConnected());
        }
      }
      if (promotionData != null) {
        // The configuration learns of the redeemed promotion before its welcome title and message
        // are queued.
        ApplicationStatus.getInstance().getProjectConfiguration().onPromoCodeRedeemed(promotionData);
        InfoQueue.getInstance().addItem(promotionData.getWelcomeTitle(), promotionData.getWelcomeMessage());
      }
      // Unlike the promotion, product settings are passed on even when null; handling that case is
      // left to the configuration.
      ApplicationStatus.getInstance().getProjectConfiguration().handleProductSettings(productSettings);
      // Runs after every update from this response, as the login listener also calls setClean
      // before its post-success hook.
      user.setClean();
      onPostSuccess();
    }
  }

  /**
   * Errors are dropped without logging, and onPostSuccess is not called for them.
   */
  @Override
  public void onError(int pRequestId, Exception pException, String pErrorMessage) {
  }

  /**
   * This method is called after the webservice response was successfully processed.
   * It does nothing by default.
   */
  protected void onPostSuccess() {
  }
}
