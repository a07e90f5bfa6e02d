package com.dradatro.android.common.util;

import android.app.PendingIntent;

/**
 * How a NotificationHelper puts icon, title, text and actions on its notification.
 */
interface NotificationStrategy
{
	void setSmallIcon(int icon);

	void addAction(int icon, String title, PendingIntent pendingIntent);

	void setTitle(String title);

	void setText(String text);

	/**
	 * Called by build() after the setters, to write the gathered values.
	 */
	void apply();
}
