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
    NotificationManager notificationManager = (NotificationManager)context.getSystemService("notification");
    Bundle extras = intent.getExtras();

    String smallIcon = extras.getString("com.dradatro.android.common.notification.Title");
    String bigIcon3 = extras.getString("com.dradatro.android.common.notification.Subtitle");
    long width1 = extras.getLong("com.dradatro.android.common.notification.When");
    int smallIconId = extras.getInt("com.dradatro.android.common.notification.SmallIconId");
    int height = extras.getInt("com.dradatro.android.common.notification.LargeIconId");
    String bitmap = extras.getString("com.dradatro.android.common.notification.ContentIntentClassName");
    boolean contentClass = extras.getBoolean("com.dradatro.android.common.notification.Vibrate");
    boolean contentIntent = extras.getBoolean("com.dradatro.android.common.notification.updateNotificationDataOnAppearing");
    Bundle title = extras.getBundle("com.dradatro.android.common.notification.ContentIntentBundle");

    if (null != title) {
      Intent resId = (Intent)title.getParcelable("com.dradatro.android.common.notification.BroadcastIntent");
      if (null != resId) {
        boolean licensed = title.getBoolean("com.dradatro.android.common.notification.BroadcastSendInsecure", true);
        if (licensed)
        {
          context.sendBroadcast(resId);
        }
        else {
          PackageManager pm = context.getPackageManager();
          String permission = title.getString("com.dradatro.android.common.notification.BroadcastPermission");
          String permissionPackage = title.getString("com.dradatro.android.common.notification.BroadcastPermissionPackage");
          if ((permission != null) && (permissionPackage != null))
          {
            if (pm.checkPermission(permission, permissionPackage) == 0) {
              context.sendBroadcast(resId, permission);
            }

          }
          else {
            context.sendBroadcast(resId);
          }
        }
        title.remove("com.dradatro.android.common.notification.BroadcastIntent");
      }

    }

    if ((smallIcon != null) && (smallIcon.length() > 0))
    {
      if ((bigIcon3 != null) && (bigIcon3.length() > 0))
      {
        if (smallIconId <= 0)
        {
          Log.w(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), "Cannot construct notification without small icon.");
        }
        else
        {
          if (contentIntent)
          {
            NotificationPreparer notificationClass = ApplicationStatus.getInstance().getProjectConfiguration().getNotificationManager();
            if (notificationClass != null)
            {
              NotificationData resId1 = notificationClass.prepare(new NotificationData(smallIcon, bigIcon3), context);
              if (resId1 == null)
              {
                return;
              }
              bigIcon3 = resId1.getSubtitle();
              smallIcon = resId1.getTitle();
            }

          }

          Class contentIntent1 = findClass(bitmap);
          if (contentIntent1 == null)
          {
            Log.w(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), "Cannot construct notification without content intent class.");
          }
          else
          {
            Intent resId2 = new Intent(context, contentIntent1);
            Bundle bigIcon2 = extras.getBundle("com.dradatro.android.common.notification.ContentIntentBundle");
            resId2.putExtra("com.dradatro.android.common.notification.Bundle", bigIcon2);

            resId2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pending = PendingIntent.getActivity(context, (int)(Math.random() * 10000.0D), resId2, PendingIntent.FLAG_UPDATE_CURRENT);
            Bitmap bigIcon1 = BitmapFactory.decodeResource(context.getResources(), height);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

            builder.setContentTitle(smallIcon);
            builder.setContentText(bigIcon3);

            builder.setContentIntent(pending);
            builder.setSmallIcon(smallIconId);
            builder.setWhen(width1);
            builder.setAutoCancel(true);
            if (bigIcon1 != null)
            {
              builder.setLargeIcon(bigIcon1);
            }

            addActionButton(builder, context, extras, "com.dradatro.android.common.notification.Action1IconId", "com.dradatro.android.common.notification.Action1Title", "com.dradatro.android.common.notification.Action1IntentClassName", "com.dradatro.android.common.notification.Action1IntentBundle");

            addActionButton(builder, context, extras, "com.dradatro.android.common.notification.Action2IconId", "com.dradatro.android.common.notification.Action2Title", "com.dradatro.android.common.notification.Action2IntentClassName", "com.dradatro.android.common.notification.Action2IntentBundle");

            addActionButton(builder, context, extras, "com.dradatro.android.common.notification.Action3IconId", "com.dradatro.android.common.notification.Action3Title", "com.dradatro.android.common.notification.Action3IntentClassName", "com.dradatro.android.common.notification.Action3IntentBundle");

            Notification notification = builder.build();
            if (contentClass)
            {
              notification.defaults |= 2;
            }

            notification.flags = 16;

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

    if ((actionButtonIcon > 0) && (actionButtonClassName != null) && (actionButtonText != null))
    {
      if (actionButtonText.length() > 0)
      {
        Class clazz = findClass(actionButtonClassName);
        if (clazz != null)
        {
          Intent actionIntent = new Intent(context, clazz);
          actionIntent.putExtra("com.dradatro.android.common.notification.NotificationTag", "dradatroNotification");
          actionIntent.putExtra("com.dradatro.android.common.notification.NotificationId", 786);

          Bundle bigIcon2 = extras.getBundle(fieldActionIntentBundle);
          actionIntent.putExtra("com.dradatro.android.common.notification.Bundle", bigIcon2);

          actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
          PendingIntent actionPendingIntent = PendingIntent.getActivity(context, (int)(Math.random() * 10000.0D), actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);

          notificationBuilder.addAction(actionButtonIcon, actionButtonText, actionPendingIntent);

          addedButton = true;
        }
      }
    }
    return addedButton;
  }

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
