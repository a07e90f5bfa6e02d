/*
 * Created once per control intent. When the player service connects, it casts the binder to
 * PlayerBinder, gets the MusicPlayer and switches on the integer action code. Codes 0 and 1 step
 * through the queue and 2 toggles play and pause. Code 3 stops or plays all, while 4 and 5 add a
 * song or replace the queue with a playlist. Codes 8 to 10 change volume, 12 to 14 quit, pause and
 * resume, 17 and 18 seek, 19 sets shuffle and 20 inserts a playlist at the front. After the switch
 * the notification is refreshed and the connection unbinds itself, so each connection serves
 * exactly one action.
 */
package com.dradatro.android.music.service;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.dradatro.android.music.model.RepeatMode;
import com.dradatro.android.music.model.MusicPlayer;
import com.dradatro.android.music.util.MusicHelper;
import com.dradatro.android.music.util.PlaybackStarter;

import java.util.List;

/**
 * Runs a single control action on the player once the player service is bound.
 */
class PlaybackCommandConnection implements ServiceConnection {
    /**
     * Supplies the application context used for song lookups, for starting the player service and
     * for unbinding.
     */
    final MusicControlIntentService service;
    final int action;
    /**
     * Carries the extras that some actions read: song.id, playlist.id, repeat.mode, volume and
     * state.
     */
    final Intent intent;

    PlaybackCommandConnection(MusicControlIntentService musicControlIntentService, int action, Intent intent) {
        this.service = musicControlIntentService;
        this.action = action;
        this.intent = intent;
    }

    /**
     * Nothing is held across a disconnect, because each connection unbinds right after running its
     * action.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // Starts true and no case sets it false, so every action, including unknown codes, ends in
        // unbinding.
        boolean unbind = true;
        // The cast requires the bound service to return a PlayerBinder, as
        // MusicPlayerService.onBind does.
        PlayerBinder playerBinder = (PlayerBinder) binder;
        MusicPlayer playbackManager = playerBinder.getPlayer();

        switch (action) {
            case 0: // next
                // Without a current song the step is skipped, but the notification refresh below
                // still runs.
                if (playbackManager.getCurrentSong() != null) {
                    playbackManager.next();
                    playbackManager.notifySongChanged();
                    // enterForeground only does work when the service is not already in the
                    // foreground.
                    playerBinder.enterForeground();
                }
                break;
            case 1: // previous
                if (playbackManager.getCurrentSong() != null) {
                    playbackManager.previous(false);
                    playbackManager.notifySongChanged();
                    playerBinder.enterForeground();
                }
                break;
            case 2: // play / pause
                if (playbackManager.isPlaying()) {
                    playbackManager.pause();
                } else {
                    if (playbackManager.getCurrentSong() != null) {
                        // The foreground is entered before resuming, while pausing leaves the
                        // foreground state as it is.
                        playerBinder.enterForeground();
                        playbackManager.resume();
                    }
                }
                break;
            case 3: // stop, or start playback when idle
                if (playbackManager.isPlaying()) {
                    // Stopping also releases the player and leaves the foreground, which removes
                    // the notification; when not playing, the branch plays all and enters the
                    // foreground.
                    playbackManager.stop();
                    playbackManager.release();
                    playerBinder.exitForeground();
                } else {
                    playbackManager.playAll();
                    playerBinder.enterForeground();
                }
                break;
            case 4: // play a single song
                long songId = intent.getLongExtra("song.id", -1);
                // repeat.mode holds an enum ordinal, defaulting to off; an ordinal outside the
                // values array throws ArrayIndexOutOfBoundsException.
                RepeatMode repeatMode = RepeatMode.values()[intent.getIntExtra("repeat.mode", RepeatMode.off.ordinal())];

                // A missing song.id reads as -1, so only ids of 0 or more go on.
                if (songId > -1) {
                    // Inserts the song at the current index plus one, e.g. at 3 when the current
                    // index is 2, and then calls next.
                    playbackManager.addToQueue(MusicHelper.getSongById(service.getApplicationContext(), songId), playbackManager.getCurrentIndex() + 1);
                    playbackManager.next();

                    playbackManager.setRepeatMode(repeatMode);
                    // The player service is also started, not only bound, so it keeps running
                    // after this connection unbinds.
                    service.getApplication().startService(PlaybackStarter.createServiceIntent(service.getApplicationContext(), true));

                    playerBinder.enterForeground();
                }
                break;
            case 5: // play a playlist
                Log.i("Test", "action in play playlist");

                long playlistId = intent.getLongExtra("playlist.id", -1);
                repeatMode = RepeatMode.values()[intent.getIntExtra("repeat.mode", RepeatMode.off.ordinal())];

                if (playlistId > -1) {
                    // A null or empty playlist leaves the queue and playback as they were.
                    List songs = MusicHelper.getPlaylistSongs(service.getApplicationContext(), playlistId);

                    if ((songs != null) && (songs.size() > 0)) {
                        // Current playback is stopped before the queue is replaced.
                        if (playbackManager.isPlaying()) {
                            playbackManager.stop();
                        }

                        playbackManager.setQueue(songs);
                        playbackManager.setRepeatMode(repeatMode);
                        service.getApplication().startService(PlaybackStarter.createServiceIntent(service.getApplicationContext(), true));

                        playerBinder.enterForeground();
                    }
                }
                break;
            case 6:
                if (!playbackManager.isPlaying()) {
                }
                // Like every other action, this one unbinds once it has run.
                unbind = true;
                break;
            // Calls nothing on the player; only the shared notification refresh and unbind below
            // run.
            case 7:
                unbind = true;
                break;
            case 8: // duck
                // A NullPointerException from duck is only logged; any other exception resets both
                // channels to full volume 1.0 and prints the trace.
                try {
                    playbackManager.duck(true);
                } catch (NullPointerException e) {
                    Log.i("Test", "duck failed");
                } catch (Exception e) {
                    playbackManager.setStereoVolume(1.f, 1.f);
                    e.printStackTrace();
                }
                break;
            case 9: // undo duck
                try {
                    // Failures are handled the same way as for duck(true).
                    playbackManager.duck(false);
                } catch (NullPointerException e) {
                    Log.i("Test", "rduck failed");
                } catch (Exception e) {
                    playbackManager.setStereoVolume(1.f, 1.f);
                    e.printStackTrace();
                }
                break;
            case 10: // set volume
                // A missing volume extra falls back to 0.8.
                float volume = intent.getFloatExtra("volume", 0.8F);
                playbackManager.setVolume(volume);
                break;
            case 11:
                playbackManager.loadLastPlayed();
                break;
            case 12: // quit
                // Quitting pauses rather than stops, then leaves the foreground, which removes the
                // notification.
                if (playbackManager.isPlaying()) {
                    playbackManager.pause();
                }
                playerBinder.exitForeground();
                unbind = true;
                break;
            case 13: // pause, e.g. when audio becomes noisy
                // Pausing only while playing makes repeated noisy broadcasts harmless.
                if (playbackManager.isPlaying()) {
                    playbackManager.pause();
                }
                break;
            case 14: // resume
                if (!playbackManager.isPlaying()) {
                    playbackManager.resume();
                }
                break;
            case 15:
                playbackManager.restart();
                break;
            case 16:
                playbackManager.startPlayback();
                break;
            case 17: // seek forward
                // Forward steps are 5000 and backward steps 5500, in seekBy's units.
                playbackManager.seekBy(5000);
                break;
            case 18: // seek backward
                playbackManager.seekBy(-5500);
                break;
            case 19: // shuffle, toggles when no state is given
                // Without a state extra the default is the opposite of the current shuffle
                // setting, so shuffle on becomes off.
                boolean state = intent.getBooleanExtra("state", playbackManager.isShuffleOn() ? false : true);
                playbackManager.setShuffle(state);
                break;
            case 20: // play a playlist from the library
                long playlistId1 = intent.getLongExtra("playlist.id", -1);
                RepeatMode repeatMode1 = RepeatMode.values()[intent.getIntExtra("repeat.mode", RepeatMode.off.ordinal())];

                if (playlistId1 > -1) {
                    List songs = MusicHelper.getPlaylistSongs(service.getApplicationContext(), playlistId1);

                    if ((songs != null) && (songs.size() > 0)) {
                        // Unlike action 5, this stops without checking isPlaying and inserts the
                        // songs at index 0 instead of replacing the queue. It then starts playback
                        // directly, without starting the service or entering the foreground.
                        playbackManager.stop();
                        playbackManager.addToQueue(songs, 0);
                        playbackManager.setRepeatMode(repeatMode1);
                        playbackManager.startPlayback();
                    }
                }
                break;
            default:
        }

        // Runs after every action, including unknown codes that hit the default, and only posts
        // while the service is in the foreground.
        playerBinder.updateNotification();
        if (unbind) {
            // Unbinds through the same application context the binding was made with.
            service.getApplicationContext().unbindService(this);
        }
    }
}
