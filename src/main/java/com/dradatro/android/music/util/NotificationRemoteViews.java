/*
 * Builds the RemoteViews for the player notification from one layout: it fills the title, the
 * album line, the art and the play button's label, and wires each button to the PendingIntent the
 * caller passes. Each call inflates a fresh object for the caller to put into a notification.
 */
package com.dradatro.android.music.util;

import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import com.dradatro.android.music.R;

/**
 * The playback notification's view: song, album, art and the previous, play/pause, next and stop
 * buttons. Type 1 is the compact view, which leaves out the album line; type 2 is the big view.
 */
public class NotificationRemoteViews {

    public static RemoteViews create(Context context, String songName, String albumName, boolean isPlaying, long albumId, PendingIntent contentIntent, PendingIntent previousIntent, PendingIntent playIntent, PendingIntent nextIntent, PendingIntent stopIntent, String albumArtPath, short type) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_player);
        views.setTextViewText(R.id.notification_title, songName);
        views.setTextViewText(R.id.notification_album, albumName);
        // Only type 1 hides the album line; any other value, not just 2, shows it.
        views.setViewVisibility(R.id.notification_album, type == 1 ? View.GONE : View.VISIBLE);
        // A null or empty path falls back to the bundled default art instead of being parsed as a
        // Uri.
        if (albumArtPath != null && albumArtPath.length() > 0) {
            views.setImageViewUri(R.id.notification_album_art, Uri.parse(albumArtPath));
        } else {
            views.setImageViewResource(R.id.notification_album_art, R.drawable.ic_music_default);
        }
        // The label names what a tap will do: Pause while playing, Play otherwise.
        views.setTextViewText(R.id.notification_play, context.getString(isPlaying ? R.string.pause : R.string.play));
        // The art also serves as the tap target that opens the content intent.
        views.setOnClickPendingIntent(R.id.notification_album_art, contentIntent);
        views.setOnClickPendingIntent(R.id.notification_previous, previousIntent);
        views.setOnClickPendingIntent(R.id.notification_play, playIntent);
        views.setOnClickPendingIntent(R.id.notification_next, nextIntent);
        views.setOnClickPendingIntent(R.id.notification_stop, stopIntent);
        return views;
    }
}
