/*
 * Rewrites a notification's text just before it is shown; returning null cancels the notification.
 */
package com.dradatro.android.common.notification;

import android.content.Context;

public abstract interface NotificationPreparer
{
  public abstract NotificationData prepare(NotificationData data, Context context);
}
