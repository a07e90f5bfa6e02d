/*
 * Hands each part of the notification to a NotificationStrategy that is given this helper, and
 * builds from the shared NotificationCompat builder. build() calls the strategy's apply() before
 * the builder builds, so whatever the strategy has gathered is applied first.
 */
package com.dradatro.android.common.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

/**
 * Builds a notification with icon, title, text and actions through its NotificationStrategy.
 */
public class NotificationHelper
{
	/**
	 * Package-private, so the strategy adapter, which receives this helper, can reach it.
	 */
	final NotificationCompat.Builder builder;
	private final NotificationStrategy strategy;

	public NotificationHelper(Context context)
	{
		builder = new NotificationCompat.Builder(context);
		strategy = new NotificationBuilderAdapter(this);
	}

	public void setSmallIcon(int icon)
	{
		builder.setSmallIcon(icon);
		strategy.setSmallIcon(icon);
	}

	public void setTitle(String title)
	{
		strategy.setTitle(title);
	}

	public void setText(String text)
	{
		strategy.setText(text);
	}

	public void addAction(int icon, String title, PendingIntent pendingIntent)
	{
		strategy.addAction(icon, title, pendingIntent);
	}

	public Notification build()
	{
		strategy.apply();
		return builder.build();
	}
}
