/*
 * Forwards notification title, text and actions to the builder field of a NotificationHelper.
 * setSmallIcon and apply do nothing, so an icon passed through this adapter never reaches the
 * builder.
 */
package com.dradatro.android.common.util;

import android.app.PendingIntent;

class NotificationBuilderAdapter implements NotificationStrategy {
    final NotificationHelper builder;

    NotificationBuilderAdapter(NotificationHelper builder) {
        super();
        this.builder = builder;
    }

    @Override
    public void setSmallIcon(int icon) {
    }

    @Override
    public void addAction(int icon, String title, PendingIntent pendingIntent) {
        this.builder.builder.addAction(icon, title, pendingIntent);
    }

    @Override
    public void setTitle(String title) {
        this.builder.builder.setContentTitle(title);
    }

    @Override
    public void setText(String text) {
        this.builder.builder.setContentText(text);
    }

    @Override
    public void apply() {
    }
}
