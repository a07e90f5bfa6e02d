/*
 * Turns broadcast extras into one system notification. If the content bundle holds a broadcast
 * intent, that intent is sent first, with a permission check when required. The notification is
 * built only when the title, subtitle, small icon and content class are all present; otherwise a
 * warning is logged. The configured preparer can rewrite or cancel the text, and up to three
 * action buttons are added. Everything is posted under one fixed tag and id, so a new notification
 * replaces the one currently shown.
 */
package com.dradatro.android.common.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.dradatro.android.common.ApplicationStatus;

public class NotificationReceiver  extends BroadcastReceiver
{
  public void onReceive(Context context, Intent intent)
  {
    NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    Bundle extras = intent.getExtras();

    String title = extras.getString("com.dradatro.android.common.notification.Title");
    String subtitle = extras.getString("com.dradatro.android.common.notification.Subtitle");
    // Missing keys read as 0 or false, so a missing small icon fails the check below and vibration
    // stays off.
    long when = extras.getLong("com.dradatro.android.common.notification.When");
    int smallIconId = extras.getInt("com.dradatro.android.common.notification.SmallIconId");
    int largeIconId = extras.getInt("com.dradatro.android.common.notification.LargeIconId");
    String contentIntentClassName = extras.getString("com.dradatro.android.common.notification.ContentIntentClassName");
    boolean vibrate = extras.getBoolean("com.dradatro.android.common.notification.Vibrate");
    boolean updateDataOnAppearing = extras.getBoolean("com.dradatro.android.common.notification.updateNotificationDataOnAppearing");
    Bundle contentIntentBundle = extras.getBundle("com.dradatro.android.common.notification.ContentIntentBundle");

    if (null != contentIntentBundle) {
      Intent broadcastIntent = (Intent)contentIntentBundle.getParcelable("com.dradatro.android.common.notification.BroadcastIntent");
      if (null != broadcastIntent) {
        // Defaults to true, so a bundle without this key sends the broadcast with no permission.
        boolean sendInsecure = contentIntentBundle.getBoolean("com.dradatro.android.common.notification.BroadcastSendInsecure", true);
        if (sendInsecure)
        {
          context.sendBroadcast(broadcastIntent);
        }
        else {
          PackageManager pm = context.getPackageManager();
          String permission = contentIntentBundle.getString("com.dradatro.android.common.notification.BroadcastPermission");
          String permissionPackage = contentIntentBundle.getString("com.dradatro.android.common.notification.BroadcastPermissionPackage");
          // If both permission and package are given, the broadcast is sent only when that package
          // holds the permission. If either one is missing, it is sent with no permission.
          if ((permission != null) && (permissionPackage != null))
          {
            if (pm.checkPermission(permission, permissionPackage) == PackageManager.PERMISSION_GRANTED) {
              context.sendBroadcast(broadcastIntent, permission);
            }

          }
          else {
            context.sendBroadcast(broadcastIntent);
          }
        }
        // Removed so that the same bundle, read again below and passed to the activity, no longer
        // carries the broadcast intent.
        contentIntentBundle.remove("com.dradatro.android.common.notification.BroadcastIntent");
      }

    }

    if ((title != null) && (title.length() > 0))
    {
      if ((subtitle != null) && (subtitle.length() > 0))
      {
        if (smallIconId <= 0)
        {
          Log.w(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), "Cannot construct notification without small icon.");
        }
        else
        {
          if (updateDataOnAppearing)
          {
            NotificationPreparer preparer = ApplicationStatus.getInstance().getProjectConfiguration().getNotificationManager();
            if (preparer != null)
            {
              // A null result from the preparer stops everything, and nothing is shown.
              NotificationData preparedData = preparer.prepare(new NotificationData(title, subtitle), context);
              if (preparedData == null)
              {
                return;
              }
              subtitle = preparedData.getSubtitle();
              title = preparedData.getTitle();
            }

          }

          Class contentIntentClass = findClass(contentIntentClassName);
          if (contentIntentClass == null)
          {
            Log.w(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), "Cannot construct notification without content intent class.");
          }
          else
          {
            Intent contentIntent = new Intent(context, contentIntentClass);
            Bundle intentBundle = extras.getBundle("com.dradatro.android.common.notification.ContentIntentBundle");
            contentIntent.putExtra("com.dradatro.android.common.notification.Bundle", intentBundle);

            contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // A random request code from 0 to 9999 keeps this PendingIntent apart from ones made
            // with other codes; FLAG_UPDATE_CURRENT then updates only one whose code and intent
            // match.
            PendingIntent pending = PendingIntent.getActivity(context, (int)(Math.random() * 10000.0D), contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // A null bitmap just leaves the large icon unset.
            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), largeIconId);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

            builder.setContentTitle(title);
            builder.setContentText(subtitle);

            builder.setContentIntent(pending);
            builder.setSmallIcon(smallIconId);
            builder.setWhen(when);
            builder.setAutoCancel(true);
            if (largeIcon != null)
            {
              builder.setLargeIcon(largeIcon);
            }

            addActionButton(builder, context, extras, "com.dradatro.android.common.notification.Action1IconId", "com.dradatro.android.common.notification.Action1Title", "com.dradatro.android.common.notification.Action1IntentClassName", "com.dradatro.android.common.notification.Action1IntentBundle");

            addActionButton(builder, context, extras, "com.dradatro.android.common.notification.Action2IconId", "com.dradatro.android.common.notification.Action2Title", "com.dradatro.android.common.notification.Action2IntentClassName", "com.dradatro.android.common.notification.Action2IntentBundle");

            addActionButton(builder, context, extras, "com.dradatro.android.common.notification.Action3IconId", "com.dradatro.android.common.notification.Action3Title", "com.dradatro.android.common.notification.Action3IntentClassName", "com.dradatro.android.common.notification.Action3IntentBundle");

            Notification notification = builder.build();
            if (vibrate)
            {
              notification.defaults |= Notification.DEFAULT_VIBRATE;
            }

            // Replaces any flags the builder set with auto-cancel alone.
            notification.flags = Notification.FLAG_AUTO_CANCEL;

            // The tag and id are fixed, so each call replaces the previous notification; action
            // intents carry the same pair.
            notificationManager.notify("dradatroNotification", 786, notification);
          }
        }
      }
      else
        Log.w(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), "Cannot construct notification without text.");
    }
    else
    {
      Log.w(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), "Cannot construct notification without title.");
    }
  }

  @TargetApi(16)
  private boolean addActionButton(NotificationCompat.Builder notificationBuilder, Context context, Bundle extras, String fieldActionIcon, String fieldActionTitle, String fieldActionIntentClass, String fieldActionIntentBundle)
  {
    boolean addedButton = false;
    int actionButtonIcon = extras.getInt(fieldActionIcon);
    String actionButtonText = extras.getString(fieldActionTitle);
    String actionButtonClassName = extras.getString(fieldActionIntentClass);

    // A button is added only with an icon id above 0, non-empty text and a class name that
    // resolves; otherwise false is returned and the builder is unchanged.
    if ((actionButtonIcon > 0) && (actionButtonClassName != null) && (actionButtonText != null))
    {
      if (actionButtonText.length() > 0)
      {
        Class clazz = findClass(actionButtonClassName);
        if (clazz != null)
        {
          Intent actionIntent = new Intent(context, clazz);
          // Tells the launched activity which posted notification the action came from.
          actionIntent.putExtra("com.dradatro.android.common.notification.NotificationTag", "dradatroNotification");
          actionIntent.putExtra("com.dradatro.android.common.notification.NotificationId", 786);

          Bundle actionIntentBundle = extras.getBundle(fieldActionIntentBundle);
          actionIntent.putExtra("com.dradatro.android.common.notification.Bundle", actionIntentBundle);

          actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
          PendingIntent actionPendingIntent = PendingIntent.getActivity(context, (int)(Math.random() * 10000.0D), actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);

          notificationBuilder.addAction(actionButtonIcon, actionButtonText, actionPendingIntent);

          addedButton = true;
        }
      }
    }
    return addedButton;
  }

  /**
   * Returns null for a null name, or for a name that cannot be loaded; in that case it logs the
   * exception tagged "NotificationReceiver::findClass", taken from the current stack frame.
   */
  private Class<?> findClass(String className) {
    Class clazz = null;

    if (className != null) {
      try
      {
        clazz = Class.forName(className);
      }
      catch (ClassNotFoundException cnfe) {
        Log.e(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), new StringBuilder().append(getClass().getName()).append("::").append(new Exception().getStackTrace()[0].getMethodName()).toString(), cnfe);
      }
    }
    return clazz;
  }
}
