package com.dradatro.android.music.service;

import android.os.Binder;

import com.dradatro.android.music.model.MusicPlayer;

/**
 * Hands the service to clients in the same process; every call goes straight to it.
 */
public class PlayerBinder extends Binder {
    final MusicPlayerService service;

    public PlayerBinder(MusicPlayerService service) {
        this.service = service;
    }

    public MusicPlayer getPlayer() {
        return service.getPlayer();
    }

    public void enterForeground() {
        service.enterForeground();
    }

    public void exitForeground() {
        service.exitForeground();
    }

    public void updateNotification() {
        service.updateNotification();
    }

    /**
     * Called when a screen goes away while the player plays: the service keeps playing in the
     * foreground without it.
     */
    public void unbind() {
        service.enterForeground();
    }
}
