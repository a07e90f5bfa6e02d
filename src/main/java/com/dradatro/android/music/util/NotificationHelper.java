/*
 * Builds and posts the ongoing playback notification, whose visible layout comes from
 * NotificationRemoteViews. The short overload makes one activity intent and four
 * MusicControlIntentService intents, each with its own action extra. It wraps them in
 * PendingIntents and passes them to the full overload, which reads the current song and album art
 * path and renders a compact view and, on Jelly Bean or later, an expanded view. One static
 * builder is shared by all calls and set up only on the first.
 */
package com.dradatro.android.music.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.dradatro.android.music.R;
import com.dradatro.android.music.activity.MusicPlayerMainActivity;
import com.dradatro.android.music.model.MusicPlayer;
import com.dradatro.android.music.model.LocalSong;
import com.dradatro.android.music.model.Song;
import com.dradatro.android.music.service.MusicControlIntentService;

public class NotificationHelper {
    /**
     * Created on the first build and kept afterwards, so its title, text, content intent and when
     * are the values from that first call.
     */
    private static NotificationCompat.Builder builder;

    public static void showNotification(Context context, Notification notification, int notificationId) {
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifying again with the same id replaces the notification already shown under it.
        notificationManager.notify(notificationId, notification);
    }

    public static Notification buildNotification(Context context, MusicPlayer player) {
        Intent main = new Intent(context, MusicPlayerMainActivity.class);

        Intent previous = new Intent(context, MusicControlIntentService.class);
        // The four service intents differ only in their extras, which intent matching ignores, so
        // the distinct request codes 1 to 4 keep their PendingIntents apart.
        previous.putExtra("action", 1);

        Intent play = new Intent(context, MusicControlIntentService.class);
        play.putExtra("action", 2);

        Intent next = new Intent(context, MusicControlIntentService.class);
        next.putExtra("action", 0);

        Intent stop = new Intent(context, MusicControlIntentService.class);
        stop.putExtra("action", 12);

        // FLAG_CANCEL_CURRENT replaces each service PendingIntent on every build, while the
        // activity intent is updated in place.
        return buildNotification(context,
                PendingIntent.getActivity(context, 0, main, PendingIntent.FLAG_UPDATE_CURRENT),
                PendingIntent.getService(context, 1, previous, PendingIntent.FLAG_CANCEL_CURRENT),
                PendingIntent.getService(context, 2, play, PendingIntent.FLAG_CANCEL_CURRENT),
                PendingIntent.getService(context, 3, next, PendingIntent.FLAG_CANCEL_CURRENT),
                PendingIntent.getService(context, 4, stop, PendingIntent.FLAG_CANCEL_CURRENT),
                player);
    }

    @SuppressLint("NewApi")
    public static Notification buildNotification(Context context, PendingIntent pendingContentIntent, PendingIntent pendingPreviousIntent, PendingIntent pendingPlayIntent, PendingIntent pendingNextIntent, PendingIntent pendingStopIntent, MusicPlayer player) {

        Song currentSong = player.getCurrentItem();
        LocalSong song = null;
        if (currentSong instanceof LocalSong) {
            song = (LocalSong) currentSong;
        }

        String songName = song == null ? "" : song.getTitle();
        String albumName = song == null ? "" : song.getAlbum();
        // When nothing or a non-LocalSong item is current, title and album are empty and the art lookup
        // gets album id -1.
        long albumId = song == null ? -1 : song.getAlbumId();


        // Album id -1 or a missing art file yields "".
        String albumArtPath = MusicHelper.getAlbumArtPath(context, albumId);

		if (builder == null) {
			builder = new NotificationCompat.Builder(context);
			// With vibration and sound cleared and alerting once, rebuilding on every track change
			// does not buzz or chime again.
			builder.setVibrate(null);
			builder.setSound(null);
			builder.setOnlyAlertOnce(true);
			// An ongoing notification cannot be swiped away by the user.
			builder.setOngoing(true);
			builder.setWhen(System.currentTimeMillis());
			builder.setSmallIcon(R.drawable.ic_stat_notification_music)
			.setContentIntent(pendingContentIntent).setContentTitle(songName).setContentText(albumName);
		}

        Notification notification = builder.build();

        // Each rebuild carries the current title, album, play state and art through this view,
        // even though the builder fields stay fixed; (short) 1 asks for the compact layout.
        notification.contentView = NotificationRemoteViews.create(context, songName,
                albumName,
                player.isPlaying(),
                albumId,
                pendingContentIntent,
                pendingPreviousIntent,
                pendingPlayIntent,
                pendingNextIntent, pendingStopIntent, albumArtPath, (short) 1);
        // bigContentView exists only from Jelly Bean on, which is why NewApi is suppressed on this
        // method; (short) 2 asks for the expanded layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            notification.bigContentView = NotificationRemoteViews.create(context, songName,
                    albumName,
                    player.isPlaying(),
                    albumId,
                    pendingContentIntent,
                    pendingPreviousIntent,
                    pendingPlayIntent,
                    pendingNextIntent, pendingStopIntent, albumArtPath, (short) 2);
        }
        return notification;
    }
}
