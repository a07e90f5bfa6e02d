/*
 * Keeps the music player's foreground state and its notification. Each bind returns a PlayerBinder
 * that calls into the package-private methods here. The first bind made while no MusicPlayer
 * instance exists registers this service on the event bus and a screen on/off receiver, and can
 * load the last played list. While the service is in the foreground, the notification is rebuilt
 * on song, seek, queue and error events, and a service-stopped event leaves the foreground. The
 * screen receiver is unregistered on entering the foreground and registered again on leaving it.
 */
package com.dradatro.android.music.service;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.dradatro.android.music.MusicLog;
import com.dradatro.android.music.events.ErrorEvent;
import com.dradatro.android.music.events.QueueChangedEvent;
import com.dradatro.android.music.events.SeekEvent;
import com.dradatro.android.music.events.ServiceStoppedEvent;
import com.dradatro.android.music.events.SongChangedEvent;
import com.dradatro.android.music.model.MusicPlayer;
import com.dradatro.android.music.util.NotificationHelper;

import de.greenrobot.event.EventBus;

public class MusicPlayerService extends Service {
    /**
     * Guards enterForeground and exitForeground so each one only acts on a real change of state;
     * updateNotification also checks it.
     */
    private boolean inForeground;
    private BroadcastReceiver screenReceiver;

    final void enterForeground() {
        if (!inForeground) {
            // updateNotification uses the same id 101, so its updates replace this notification.
            int notificationId = 101;
            Notification notification = buildNotification();

            startForeground(notificationId, notification);
            MusicLog.debug("inForeground");
            inForeground = true;

            // The catch logs the exception thrown when the receiver is not registered, so entering
            // the foreground still completes.
            if (screenReceiver != null) {
                try {
                    getApplicationContext().unregisterReceiver(screenReceiver);
                } catch (Exception e) {
                    MusicLog.logException(e);
                }
            }
        }
    }

    final void exitForeground() {
        if (inForeground) {
            MusicLog.debug("stopForeground ");

            stopForeground(/* remove notification */true);
            inForeground = false;

            // A new receiver is assigned to the field, so screen events are handled again while
            // the service is in the background.
            registerScreenReceiver(getApplicationContext());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Setup runs only on a bind made before any player instance exists; it creates the player
        // with the last played list when the intent asks for it, without starting playback.
        if (MusicPlayer.peekInstance() == null) {
            MusicLog.debug("creating music player");

            EventBus.getDefault().register(this);
            registerScreenReceiver(getApplicationContext());
            if (intent.getBooleanExtra("load_last_played", false)) {
                getPlayer().loadLastPlayed();
            }
        }

        // Every bind gets a new binder over this service, whether or not setup ran.
        return new PlayerBinder(this);
    }

    final MusicPlayer getPlayer() {
        return MusicPlayer.getInstance(getApplicationContext());
    }

    final void updateNotification() {
        if (inForeground) {
            // Outside the foreground nothing is posted, since exitForeground removed the
            // notification.
            NotificationHelper.showNotification(getApplicationContext(), buildNotification(), 101);
        }
    }

    private Notification buildNotification() {
        return NotificationHelper.buildNotification(getApplicationContext(), MusicPlayer.getInstance(getApplicationContext()));
    }

    private void registerScreenReceiver(Context context) {
        // Screen-on and screen-off broadcasts only reach receivers registered in code, as this one
        // is.
        IntentFilter i = new IntentFilter(Intent.ACTION_SCREEN_ON);
        i.addAction(Intent.ACTION_SCREEN_OFF);

        screenReceiver = new ScreenStateReceiver(this);
        context.registerReceiver(screenReceiver, i);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the event bus registration made in onBind.
        EventBus.getDefault().unregister(this);
        try {
            // unregisterReceiver throws when the receiver is not registered, e.g. after
            // enterForeground, and the catch logs it so teardown finishes.
            getApplicationContext().unregisterReceiver(screenReceiver);
        } catch (Exception e) {
            MusicLog.logException(e);
        }
    }

    /*
     *  Event Bus onEvent handlers for notification updates
     */
    public void onEventMainThread(ErrorEvent e) {
        // Each handler runs on the main thread; this one and the song, seek and queue handlers
        // only rebuild the notification, which does nothing outside the foreground.
        updateNotification();
    }

    public void onEventMainThread(SeekEvent e) {
        updateNotification();
    }

    public void onEventMainThread(QueueChangedEvent e) {
        updateNotification();
    }

    public void onEventMainThread(ServiceStoppedEvent e) {
        // Leaving the foreground removes the notification and registers the screen receiver again.
        exitForeground();
    }

    public void onEventMainThread(SongChangedEvent e) {
        updateNotification();
    }
}
