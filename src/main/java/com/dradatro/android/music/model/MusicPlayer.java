package com.dradatro.android.music.model;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;

import com.dradatro.android.music.MediaStoreColumns;
import com.dradatro.android.music.contentprovider.MusicDataAccess;
import com.dradatro.android.music.events.ErrorEvent;
import com.dradatro.android.music.events.PlaybackProgressEvent;
import com.dradatro.android.music.events.QueueChangedEvent;
import com.dradatro.android.music.events.RepeatModeEvent;
import com.dradatro.android.music.events.SeekEvent;
import com.dradatro.android.music.events.ServiceStoppedEvent;
import com.dradatro.android.music.events.ShuffleEvent;
import com.dradatro.android.music.events.SongChangedEvent;
import com.dradatro.android.music.events.TrackCompletedEvent;
import com.dradatro.android.music.util.MusicHelper;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Acts as an abstraction for music playback.
 */
@SuppressLint("InlinedApi")
public class MusicPlayer implements AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    /**
     * Context needed for system services.
     */
    public final Context context;

    /**
     * AudioManager instance from Context.getSystemService(Context.AUDIO_SERVICE).
     */
    protected final AudioManager mAudioManager;

    /**
     * The handler for progress updates.
     */
    private final Handler handler;

    /**
     * Underlying MediaPlayer.
     */
    MediaPlayer player;

    /**
     * Updates the progress often (ms)
     */
    int progressInterval = 500;

    /**
     * Whether a failure occurred during playback.
     */
    private boolean failed;

    /**
     * Whether playback is being retried. Will disallow a second retry.
     */
    private boolean retrying;

    /**
     * If true, indicates that playback has been started and a delayed retry is not needed.
     */
    boolean starting;

    /**
     * True if playback is at the end of the playlist.
     */
    private boolean atEnd;

    /**
     * Whether we are paused.
     */
    private volatile boolean paused;

    /**
     * The playback volume.
     */
    float volume = 1f;

    /**
     * Volume change per ducking step.
     */
    float volumeStep = -20f;

    /**
     * Current ducking state.
     */
    DuckState duckState = DuckState.NORMAL;

    /**
     * If true, ducking pauses and resumes playback instead of lowering the volume.
     */
    private boolean keepPaused = false;

    /**
     * The volume ducking task.
     */
    private Runnable duckingTask;

    /**
     * The songs currently in playlist.
     */
    public final ArrayList<Song> playlist = new ArrayList<Song>();

    /**
     * The currently playing song index.
     */
    public int currentIndex = 0;

    /**
     * The position to seek to when playback is resumed.
     */
    private int savedSeekPosition = -1;

    /**
     * True if playback should resume upon regaining audio focus.
     */
    private volatile boolean resumeOnFocus = false;

    /**
     * Whether we currently have audio focus.
     */
    private volatile boolean hasAudioFocus = false;

    /**
     * Whether playback is shuffled.
     */
    private boolean shuffle = false;

    /**
     * Repeat mode.
     */
    private RepeatMode repeatMode = RepeatMode.off;

    /**
     * Whether to automatically pause playback when headset is unplugged.
     */
    boolean pauseOnUnplug = true;

    /**
     * Headset plug receiver.
     */
    private BroadcastReceiver headsetReceiver;

    /**
     * Whether the playback was paused by {@link #pause()}.
     * If so, audio focus won't try to resume.
     */
    private volatile boolean pausedByUser = false;

    /**
     * The receiver declared in the manifest for media buttons, which hands them to the
     * MusicControlIntentService commands.
     */
    private static final String MEDIA_BUTTON_RECEIVER = "com.dradatro.android.music.service.RemoteAudioControlReceiver";

    /**
     * The player that the screens, the service and the commands share.
     */
    private static MusicPlayer instance;

    public static synchronized MusicPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new MusicPlayer(context);
        }
        return instance;
    }

    public static MusicPlayer peekInstance() {
        return instance;
    }

    public static synchronized void releaseInstance() {
        if (instance != null) {
            instance.release();
            instance = null;
        }
    }

    public MusicPlayer(Context context) {
        this(context, true);
    }

    /**
     * Uses the application context so the registered receivers are not tied to a shorter-lived
     * caller. The Handler is created on the calling thread, so construction needs a thread with a
     * Looper, and progress updates run on that thread.
     */
    public MusicPlayer(Context context, boolean useMediaButtonReceiver) {
        this.context = context.getApplicationContext();

        mAudioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);

        if (useMediaButtonReceiver) {
            mAudioManager.registerMediaButtonEventReceiver(new ComponentName(this.context, MEDIA_BUTTON_RECEIVER));
        }

        registerHeadsetReceiver();
        createPlayer();
        handler = new ProgressHandler(this);
    }

    /**
     * Also called from playCurrent after release has set player to null. The new player reports
     * completion and errors back to this object.
     */
    private void createPlayer() {
        player = new MediaPlayer();
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
    }

    /**
     * Registers a receiver which will auto-pause if the headset is unplugged.
     */
    private void registerHeadsetReceiver() {
        final IntentFilter filter = new IntentFilter(AudioManager.ACTION_HEADSET_PLUG);
        headsetReceiver = new HeadsetReceiver(this);
        context.registerReceiver(headsetReceiver, filter);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Log.i("MusicPlayer", "onAudioFocusChange: " + focusChange);
        // A focus gain resumes only when a focus loss paused playing audio and the user has not
        // paused since. The volume is restored either way.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (resumeOnFocus && !pausedByUser) {
                    if (player != null && !player.isPlaying()) {
                        resume();
                    }
                }
                duck(false);
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                hasAudioFocus = false;
                duck(false);

                // pauseTemporarily leaves pausedByUser false, which is what lets the next focus
                // gain resume playback.
                if (player != null && player.isPlaying()) {
                    resumeOnFocus = true;
                    pauseTemporarily();
                } else {
                    resumeOnFocus = false;
                }
                break;

            // Lowers the volume, or pauses instead when keepPaused is set.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                duck(true);
                break;
        }
    }

    /**
     * Request audio focus.
     * 
     * @return True if audio focus was gained; False otherwise.
     */
    private boolean requestAudioFocus() {
        Log.i("MusicPlayer", "Requesting audio focus");
        hasAudioFocus = AudioManager.AUDIOFOCUS_REQUEST_GRANTED == mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        return hasAudioFocus;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        broadcastSongCompleted(getCurrentTrack());
        // While a retry is pending, the delayed replay of the current song takes over, so the
        // index is not advanced.
        if (retrying == false) { // Not retrying - just advance.
            advance(false);
        }
    }

    /**
     * Ducks or restores the playback volume.
     * 
     * @param pause
     *            True to duck; False to restore.
     */
    public synchronized void duck(boolean pause) {
        // With keepPaused, ducking pauses and resumes playback instead of fading the volume.
        if (keepPaused == true) {
            if (pause) {
                pause();
            } else {
                resume();
            }
        } else {
            Handler duckingHandler = new Handler();
            // Only a change of direction starts a fade: restoring while lowering or lowered, or
            // lowering while restoring or at normal. A repeated request in the same direction
            // returns unchanged.
            if ((duckState.equals(DuckState.DUCKING) || duckState.equals(DuckState.DUCKED)) && !pause) {
                duckingHandler.removeCallbacks(duckingTask);
                // Each 20 ms tick moves the volume by 0.7 / 30 (about 0.023). A full fade between
                // 0.3 and 1.0 therefore takes about 30 ticks, roughly 600 ms.
                volumeStep = 0.7f / 30f;
                duckState = DuckState.RESET_DUCKING;
            } else {
                if ((duckState.equals(DuckState.RESET_DUCKING) || duckState.equals(DuckState.NORMAL)) && pause) {
                    duckingHandler.removeCallbacks(duckingTask);
                    volumeStep = -0.7f / 30f;
                    duckState = DuckState.DUCKING;
                } else {
                    return;
                }
            }
            duckingTask = new DuckingRunnable(this, duckingHandler);
            try {
                duckingHandler.postDelayed(duckingTask, 20);
            } catch (Exception e) {
                // If posting fails, the volume jumps straight to the end value of the fade.
                duckingHandler.removeCallbacks(duckingTask);
                switch (duckState) {
                    case DUCKING:
                        player.setVolume(0.3f, 0.3f);
                        break;
                    default:
                        player.setVolume(1f, 1f);
                        break;
                }
            }
        }
    }

    /**
     * Change volume by the given step, clamped between 0.3 and 1.0.
     * 
     * @param step
     */
    void adjustVolume(float step) {
        // Clamped to 0.3 to 1.0. For example, 0.31 with a step of -0.023 gives 0.287, which is
        // stored as 0.3.
        volume += step;
        if (volume < 0.3f) {
            volume = 0.3f;
        } else {
            if (volume > 1.0f) {
                volume = 1.0f;
            }
        }
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    /**
     * Sets the system volume.
     * 
     * @param percent
     *            New volume, percent (0-1)
     */
    public void setSystemVolume(float percent) {
        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Truncates to a whole step: a maximum of 15 at 0.5 gives 7, and 0 mutes. The flags are 0,
        // so no volume UI is shown.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (max * percent), 0);
    }

    /**
     * Sets the volume on the underlying MediaPlayer.
     * 
     * @param volLeft
     *            Left volume
     * @param volRight
     *            Right volume
     */
    public void setVolume(float volLeft, float volRight) {
        player.setVolume(volLeft, volRight);
    }

    /**
     * Sets the active playlist to the one given, if it differs from the current one.
     * 
     * @param playlist
     *            The playlist to set to.
     * @param index
     *            The index to activate.
     */
    public void setPlaylist(List<? extends Song> playlist, int index) {
        // changingTrack is true when the song at index matches the current track by equals or by
        // path.
        boolean changingTrack = false;
        // Determine if we're changing tracks
        if (!(playlist == null || playlist.isEmpty() || (index >= playlist.size() || index < 0))) {
            Song old = playlist.get(index);
            Song current = getCurrentTrack();

            if (old != null && current != null) {
                boolean equals = old.equals(current);
                boolean equalsPath = old.getPath().equals(current.getPath());

                changingTrack = equals || equalsPath;
            }
        }

        // Contents are copied into the existing list, so references from getPlaylist stay live. A
        // null list keeps the current playlist, which restart relies on.
        if (playlist != null && !playlist.equals(this.playlist)) {
            this.playlist.clear();
            this.playlist.addAll(playlist);
            onPlaylistChanged();
        } else if (playlist != null && playlist.equals(this.playlist)) {
            if (!changingTrack || !player.isPlaying()) {
            }
        } else {
            if (this.playlist.isEmpty()) {
            }
        }
    }

    /**
     * Restarts playback at the current index.
     */
    public void restart() {
        // A null playlist keeps the current one, and a negative index is raised to 0.
        playListAt(null, Math.max(currentIndex, 0));
    }

    /**
     * Starts playback of a playlist.
     * 
     * @param playlist
     *            The playlist to set to before playback.
     */
    public void playList(List<? extends Song> playlist) {
        playListAt(playlist, 0);
    }

    /**
     * Starts playback of a playlist.
     * 
     * @param playlist
     *            The playlist to set to before playback.
     * @param index
     *            The index to activate.
     */
    public void playListAt(List<? extends Song> playlist, int index) {
        setPlaylist(playlist, index);
        // The playlist is replaced even when focus is refused. The index only changes and playback
        // only starts once focus is held.
        if (hasAudioFocus || requestAudioFocus()) {
            setCurrentIndex(index);
            playCurrent();
        }
    }

    /**
     * Stops playback. Playlist is kept.
     */
    public void stop() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
        // The playlist is kept, but the position returns to the first song and any saved seek is
        // dropped.
        currentIndex = 0;
        savedSeekPosition = -1;
        broadcastStopped();
        if (getPlaylist().isEmpty()) {
            onSongChanged(null);
        } else {
            onSongChanged(getCurrentTrack());
        }
        // Ends the progress chain. Focus is given up, so the next play requests it again.
        handler.removeMessages(-1);
        mAudioManager.abandonAudioFocus(this);
        hasAudioFocus = false;
        atEnd = false;
        paused = false;
    }

    /**
     * Releases the MediaPlayer.
     */
    public void release() {
        // After this the player stays null until playCurrent creates a new one.
        if (player != null) {
            player.release();
            player = null;
        }
        // Ends the progress chain and gives up focus, as stop does.
        handler.removeMessages(-1);
        mAudioManager.abandonAudioFocus(this);
        hasAudioFocus = false;

        // Unregistering a receiver that is not registered throws, so a second call only logs.
        try {
            mAudioManager.unregisterMediaButtonEventReceiver(new ComponentName(context, MEDIA_BUTTON_RECEIVER));
            context.unregisterReceiver(headsetReceiver);
        } catch (Exception e) {
            Log.e("MusicPlayer", "release exception", e);
        }
    }

    /**
     * Starts playback using the current internal playlist and index.
     */
    void playCurrent() {
        if (playlist == null || playlist.isEmpty()) {
            return;
        }

        // Clamps the index into range; for example, 7 in a 5-song list plays index 4.
        if (currentIndex >= playlist.size()) {
            currentIndex = playlist.size() - 1;
        }

        if (currentIndex < 0) {
            currentIndex = 0;
        }

        // After the end of the list was reached, playback wraps to the first song.
        if (atEnd) {
            currentIndex = 0;
        }

        atEnd = false;
        paused = false;
        // Marks that playback has begun, so a pending delayed retry does nothing.
        starting = true;

        // removes pending progress messages
        handler.removeMessages(-1);

        if (playlist != null && playlist.size() >= 1) {
            // Only songs with a file descriptor are played; for any other song the player is only
            // reset.
            Song toPlay = playlist.get(currentIndex);
            try {
                if (player == null) {
                    createPlayer();
                } else {
                    if (player.isPlaying()) {
                        player.stop();
                    }
                }

                // Reset playback
                player.reset();

                // Set data source
                if (toPlay.getFileDescriptor() != null) {
                    // An invalid descriptor returns without an error callback or broadcast.
                    if (toPlay.getFileDescriptor().valid() == false) {
                        Log.e("MusicPlayer", "file is invalid! (" + toPlay + ")");
                        return;
                    }

                    try {
                        // Errors while setting the source are fatal and are not retried.
                        player.setDataSource(toPlay.getFileDescriptor(), toPlay.getStartOffset(), toPlay.getEndOffset());
                    } catch (IllegalArgumentException e1) {
                        handleFatalError(toPlay, e1);
                        e1.printStackTrace();
                        return;
                    } catch (SecurityException e1) {
                        handleFatalError(toPlay, e1);
                        e1.printStackTrace();
                        return;
                    } catch (IllegalStateException e1) {
                        handleFatalError(toPlay, e1);
                        e1.printStackTrace();
                        return;
                    } catch (IOException e1) {
                        handleFatalError(toPlay, e1);
                        e1.printStackTrace();
                        return;
                    }

                    // failed is cleared before prepare, so a prepare or start error goes through
                    // handleError and gets one retry. prepare is synchronous and blocks this
                    // thread.
                    failed = false;
                    player.prepare();
                    // A seek made while nothing played starts the song at that position.
                    if (savedSeekPosition != -1) {
                        player.seekTo(savedSeekPosition);
                        savedSeekPosition = -1;
                    }
                    player.start();
                    // Only a successful start ends a retry.
                    retrying = false;

                    onSongChanged(toPlay);
                    broadcastPlaying();
                    if (toPlay instanceof LocalSong) {
                        MusicDataAccess.getInstance(context).incrementPlayCount(((LocalSong) toPlay).getId());
                    }
                    MusicHelper.saveLastPlayedPosition(context, currentIndex);

                    // starts a message chain to update progress
                    handler.sendEmptyMessageDelayed(-1, progressInterval);
                }
            } catch (IllegalStateException e1) {
                // setDataSource errors have already returned above, so these come from prepare or
                // start.
                handleError(toPlay, e1);
                e1.printStackTrace();
            } catch (IOException e1) {
                handleError(toPlay, e1);
                e1.printStackTrace();
            }
        }
    }

    /**
     * Take action for a non-fatal error. Will retry playback once.
     * 
     * @param e
     *            The error.
     */
    private void handleError(final Song toPlay, Exception e) {
        // A second failure while retrying is fatal. The first failure schedules one replay of the
        // current index after 500 ms. starting is cleared so that replay runs unless playCurrent
        // is called first.
        if (retrying) {
            handleFatalError(toPlay, e);
        } else {
            retrying = true;
            starting = false;
            Handler playHandler = new Handler();
            playHandler.postDelayed(new DelayedPlayRunnable(this), 500);
        }
    }

    /**
     * Take action for a fatal error. Will not retry playback.
     * 
     * @param e
     *            The error.
     */
    private void handleFatalError(Song toPlay, Exception e) {
        // failed blocks resume and the automatic advance in repeat-off mode until playCurrent runs
        // again. The song change and progress chain are still sent, so listeners see the failed
        // track.
        failed = true;
        pause();
        onSongChanged(toPlay);
        // starts a message chain to update progress
        handler.sendEmptyMessageDelayed(-1, progressInterval);
        onTrackError(toPlay, e);
    }

    /**
     * Sets the internal index.
     * 
     * @param index
     *            Index to set to.
     */
    private void setCurrentIndex(int index) {
        currentIndex = index;
    }

    /**
     * Seeks to a position, relative to the current position.
     * 
     * @param pos
     *            Amount to seek. May be negative to seek backwards. Will not seek past the end or before the beginning.
     */
    public void seekRelative(int pos) {
        if (pos != 0) {
            // Out-of-range targets are dropped, not clamped. For example, at 3000 ms a seek of
            // -5000 gives -2000 and does nothing.
            int position = player.getCurrentPosition() + pos;
            if (position > player.getDuration() || position < 0) {
                return;
            } else {
                seekTo(position);
            }
        }
    }

    /**
     * Seeks to a percent position.
     * 
     * @param position
     *            Percent to seek to.
     */
    public void seekToPercent(int position) {
        if (player != null) {
            // Dividing first keeps the product within int range. For example, 199999 ms at 50
            // gives 1999 * 50 = 99950 ms.
            seekTo((player.getDuration() / 100) * position);
        }
    }

    /**
     * Seeks to the position specified.
     * 
     * @param position
     *            Position to seek to. If the player is neither playing nor paused, the position is saved for when playback resumes.
     */
    public void seekTo(int position) {
        try {
            // While stopped, the position is only saved for resume to apply. Exceptions, including
            // a released player, are logged.
            if (player.isPlaying() || paused) {
                Log.i("MusicPlayer", "seek to");
                player.seekTo(position);
                updateProgress();
            } else {
                Log.i("MusicPlayer", "seek saved");
                savedSeekPosition = position;
            }
        } catch (Exception e) {
            Log.e("MusicPlayer", "seekToPosition exception", e);
        }
    }

    /**
     * Pause playback.
     */
    public void pause() {
        pauseInternal(true);
    }

    /**
     * Pause for audio focus loss.
     */
    public void pauseTemporarily() {
        pauseInternal(false);
    }

    private void pauseInternal(boolean pausedByUser) {
        Log.i("MusicPlayer", "pause");
        // paused is set even when nothing is playing.
        paused = true;
        if (player != null && player.isPlaying()) {
            player.pause();
        }

        // A focus gain resumes playback only when this is false.
        this.pausedByUser = pausedByUser;

        broadcastPaused();
        handler.removeMessages(-1);
    }

    /**
     * Resume playback.
     */
    public synchronized void resume() {
        Log.i("MusicPlayer", "resume");
        pausedByUser = false;
        // When not paused, the current track starts from the beginning. A failed track only clears
        // paused and stays stopped.
        if (paused == false) {
            playCurrent();
        } else {
            paused = false;

            if (failed) {
                return;
            }

            // With no position yet, the current index restarts from the start.
            if (player == null || player.getCurrentPosition() <= 0) {
                restart();
            } else if (player != null && (player.isPlaying() == false)) {
                // Paused at the end of the list in repeat-off mode, playback starts over from the
                // first song.
                if (atEnd) {
                    atEnd = false;
                    currentIndex = 0;
                    restart();
                    return;
                } else {
                    // Without focus nothing starts, even though paused is already false.
                    if (hasAudioFocus || requestAudioFocus()) {
                        if (savedSeekPosition != -1) {
                            player.seekTo(savedSeekPosition);
                            savedSeekPosition = -1;
                        }

                        player.start();
                        broadcastResumed();
                        handler.sendEmptyMessageDelayed(-1, progressInterval);
                    }
                }
            }
        }
    }

    /**
     * Go to the next track in the playlist.
     */
    public void next() {
        advance(true);
    }

    /**
     * Advance through playback.
     */
    public void advance(boolean force) {
        // Does nothing without audio focus.
        if (hasAudioFocus || requestAudioFocus()) {
            if (playlist.isEmpty()) {
                stop();
            }

            RepeatMode mode = repeatMode;

            // A forced advance wraps like repeat-all, so next() at the last song goes to the
            // first.
            if (force) {
                mode = RepeatMode.all;
            }

            switch (mode) {
                case off: // Stop at end, else next
                    // After a fatal error the list does not advance by itself.
                    if (failed)
                        return;

                    currentIndex++;
                    // At the end the index stays on the last song and playback pauses with atEnd
                    // set. The next play then wraps to the first song.
                    if (currentIndex == playlist.size()) {
                        atEnd = true;
                        currentIndex = playlist.size() - 1;
                        pause();
                    } else {
                        atEnd = false;
                        playCurrent();
                    }
                    break;

                case song: // Play this song again
                    atEnd = false;
                    playCurrent();
                    break;

                case all: // Play next, wrapping to the beginning at the end
                    // Starting from -1 makes the increment land on 0. Otherwise the end wraps; for
                    // example, size 3, index 2 goes to 3 and then 0.
                    if (atEnd == true) {
                        currentIndex = -1;
                    }

                    atEnd = false;
                    currentIndex++;
                    if (currentIndex == playlist.size()) {
                        currentIndex = 0;
                    }

                    if (playlist.size() > 0) {
                        playCurrent();
                    }

                    break;
            }
        }
    }

    /**
     * Go to the previous track in the playlist.
     * 
     * @param override
     *            If true, will skip to previous even if past the start threshold.
     */
    public void previous(boolean override) {
        if (hasAudioFocus || requestAudioFocus()) {
            // More than 5000 ms into a playable song, previous restarts it instead of going back,
            // unless override is set.
            if (!override && player != null && player.getCurrentPosition() > 5000 && !failed && !atEnd) {
                playCurrent();
            } else {
                currentIndex--;
                // From the end of the list, previous goes to the last song.
                if (atEnd) {
                    currentIndex = playlist.size() - 1;
                    atEnd = false;
                }
                // Stepping back past the first song goes to the last; for example, index 0 in a
                // 4-song list becomes 3.
                if (currentIndex == -1) {
                    currentIndex += playlist.size();
                }
                playCurrent();
            }
        }
    }

    /**
     * Adds the given song to the end of the queue.
     * 
     * @param s
     *            The song to add.
     */
    public void enqueue(Song s) {
        if (s != null) {
            playlist.add(s);
            onPlaylistChanged();
            // The first song added to an empty queue starts playing.
            if (playlist.size() == 1) {
                playCurrent();
            }
        }
    }

    /**
     * Insert a song into the queue.
     * 
     * @param s
     *            Song to play
     * @param position
     *            Position at which to insert song into queue.
     */
    public boolean insertTrack(Song s, int position) {
        boolean success = false;
        // A position equal to the size appends. A negative position throws inside the try, and the
        // method returns false.
        if (s != null && position <= playlist.size()) {
            try {
                playlist.add(position, s);
                // Keeps currentIndex on the same song; for example, with current 2, an insert at 2
                // makes current 3.
                if (position <= currentIndex) {
                    currentIndex++;
                }
                onPlaylistChanged();
                success = true;
            } catch (Exception e) {
                // no-op
            }
        }
        return success;
    }

    /**
     * Move a song in the queue
     * 
     * @param currentPosition
     *            Old position
     * @param newPosition
     *            New position
     */
    public void moveTrack(int currentPosition, int newPosition) {
        // The current song keeps playing and stays current at its new index. Other songs are
        // removed by position, as an equal song may stand earlier, and go through insertTrack;
        // both adjust currentIndex.
        if (currentPosition == currentIndex) {
            Song currentSong = getCurrentTrack();
            playlist.remove(currentPosition);
            playlist.add(newPosition, currentSong);
            currentIndex = newPosition;
        } else {
            Song moveSong = playlist.remove(currentPosition);
            if (currentPosition < currentIndex) {
                currentIndex--;
            }
            insertTrack(moveSong, newPosition);
        }
    }

    /**
     * Removes the given track from the queue.
     * 
     * @param s
     *            The song to remove.
     */
    public void removeTrack(Song s) {
        if (s != null) {
            // Removes the first song equal to s.
            int position = playlist.indexOf(s);
            playlist.remove(position);
            // Removing before the current song shifts the index down. Removing the current song
            // steps back and calls next, which plays the song that moved into its place.
            if (position < currentIndex) {
                currentIndex--;
            } else if (position == currentIndex) {
                currentIndex--;
                next();
            }
            onPlaylistChanged();
        }
    }

    /**
     * Clears the queue.
     */
    public void clear() {
        // Stops first, so the stopped state is broadcast while the list still holds its songs.
        stop();
        playlist.clear();
        currentIndex = 0;
        onPlaylistChanged();
    }

    /**
     * Plays the song at the selected position will not reset the playback if the same index is given and the player is playing
     * 
     * @param index
     *            Position of song to play.
     */
    public void playAt(int index) {
        // Out-of-range indices are ignored, and choosing the song already playing does not restart
        // it.
        if (index >= 0 && index < playlist.size() && !(index == currentIndex && isPlaying())) {
            currentIndex = index;
            playCurrent();
        }
    }

    /**
     * Shuffles remaining playlist items using Random.
     */
    private void shufflePlaylist() {
        // Only songs after the current one are reordered, and only when at least two follow it.
        // Each is swapped with a random slot after the current song; for example, with size 5 and
        // current 1, the slots are 2 to 4.
        if (currentIndex < playlist.size() - 2) {
            Random r = new Random();
            int eligibleItems = (playlist.size() - currentIndex) - 1;
            for (int i = currentIndex + 1; i < playlist.size(); i++) {
                int position = r.nextInt(eligibleItems) + 1;
                Collections.swap(playlist, i, position + (currentIndex));
            }
            onPlaylistChanged();
        }
    }

    /**
     * Sets shuffle mode.
     * 
     * @param shuffle
     *            On (true) or off (false).
     */
    public void setShuffle(boolean shuffle) {
        // Turning shuffle off keeps the current order.
        this.shuffle = shuffle;
        broadcastShuffleState(this.shuffle);
        if (this.shuffle) {
            shufflePlaylist();
        }
    }

    /**
     * Set repeat mode.
     * 
     * @param mode
     */
    public void setRepeatMode(RepeatMode mode) {
        repeatMode = mode;
        onRepeatModeChanged(repeatMode);
    }

    /**
     * Set repeat mode by cycling though values
     */
    public void cycleRepeatMode() {
        // Cycles off, then all, then song, then off again.
        if (repeatMode == RepeatMode.off) {
            setRepeatMode(RepeatMode.all);
        } else {
            if (repeatMode == RepeatMode.all) {
                setRepeatMode(RepeatMode.song);
            } else {
                if (repeatMode == RepeatMode.song) {
                    setRepeatMode(RepeatMode.off);
                }
            }
        }
    }

    /**
     * Gets the duration of the current playing song.
     * 
     * @return The duration in milliseconds.
     */
    public int getDuration() {
        if (player != null) {
            // Allows pre-loading of song durations
            if (isPlaying() || isPaused()) {
                return player.getDuration();
            } else {
                // When idle, the player is reset and prepared with the current song only to read
                // its duration, discarding its prior state. Returns -1 when there is no usable
                // song and 0 after release.
                player.reset();
                Song s = getCurrentTrack();

                if (s != null && s.getFileDescriptor() != null) {
                    if (s.getFileDescriptor().valid() == false) {
                        Log.e("MusicPlayer", "file is invalid! (" + s + ")");
                        return -1;
                    }
                    try {
                        player.setDataSource(s.getFileDescriptor(), s.getStartOffset(), s.getEndOffset());
                        player.prepare();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        return -1;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        return -1;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return -1;
                    }
                    return player.getDuration();
                }
            }
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Gets the current playback position.
     * 
     * @return The playback position in milliseconds.
     */
    public int getCurrentPosition() {
        // Returns 0 unless the player is playing or paused.
        if ((player != null && player.isPlaying()) || paused) {
            try {
                return player.getCurrentPosition();
            } catch (Exception e) {
                Log.e("MusicPlayer", "getCurrentPlayPosition exception", e);
            }
        }
        return 0;
    }

    /**
     * Gets the current selected song from the playlist.
     * 
     * @return The current Song, or null if there are no songs in the playlist.
     */
    public Song getCurrentTrack() {
        // Also returns null when the index has moved out of range.
        if (currentIndex < 0 || currentIndex >= playlist.size() || playlist.isEmpty()) {
            return null;
        } else {
            return playlist.get(currentIndex);
        }
    }

    /**
     * Gets the active playlist.
     * 
     * @return The active playlist.
     */
    public List<Song> getPlaylist() {
        // Returns the internal list itself, so changes made through it skip onPlaylistChanged and
        // any index adjustment.
        return playlist;
    }

    /**
     * Gets the current index in the playlist.
     * 
     * @return The current index in the playlist.
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Whether the player is playing.
     * 
     * @return True if playing; False otherwise.
     */
    public boolean isPlaying() {
        return player != null ? player.isPlaying() : false;
    }

    /**
     * Whether shuffle is on or off.
     * 
     * @return True if shuffle is on, False otherwise.
     */
    public boolean isShuffle() {
        return shuffle;
    }

    /**
     * Broadcasts this player's state - what song is playing and whether it is playing or not.
     */
    public void broadcastState() {
        if ((player != null && player.isPlaying())) {
            broadcastPlaying();
            updateProgress();
        } else {
            broadcastPaused();
        }

        onSongChanged(getCurrentTrack());

        onRepeatModeChanged(repeatMode);

        broadcastShuffleState(shuffle);
    }

    /**
     * Broadcasts that the player is playing.
     */
    private void broadcastPlaying() {
        Intent i = new Intent("com.dradatro.android.music.STATE_CHANGED");
        // state 1 means playing; resume sends the same value, pause sends 0 and stop sends 2.
        i.putExtra("state", 1);

        context.sendBroadcast(i);
        onPlaybackStarted();
    }

    /**
     * Called after playback is started.
     */
    protected void onPlaybackStarted() {
        // The screens and the service show the pause button on SeekEvent and ErrorEvent, and the
        // play button on QueueChangedEvent.
        EventBus.getDefault().post(new SeekEvent(this));
    }

    /**
     * Broadcasts that the player is playing again.
     */
    private void broadcastResumed() {
        Intent i = new Intent("com.dradatro.android.music.STATE_CHANGED");
        i.putExtra("state", 1);

        context.sendBroadcast(i);
        onPlaybackResumed();
    }

    /**
     * Called after playback is resumed.
     */
    protected void onPlaybackResumed() {
        EventBus.getDefault().post(new ErrorEvent(this));
    }

    /**
     * Broadcasts that the player is paused.
     */
    private void broadcastPaused() {
        Intent i = new Intent("com.dradatro.android.music.STATE_CHANGED");
        i.putExtra("state", 0);

        context.sendBroadcast(i);
        onPlaybackPaused();
    }

    /**
     * Called after playback is paused.
     */
    protected void onPlaybackPaused() {
        EventBus.getDefault().post(new QueueChangedEvent(this));
    }

    /**
     * Broadcasts that the player has stopped.
     */
    private void broadcastStopped() {
        Intent i = new Intent("com.dradatro.android.music.STATE_CHANGED");
        i.putExtra("state", 2);

        context.sendBroadcast(i);
        onPlaybackStopped();
    }

    /**
     * Called after playback is stopped.
     */
    protected void onPlaybackStopped() {
        EventBus.getDefault().post(new ServiceStoppedEvent(this));
    }

    /**
     * Broadcasts that the current song has changed.
     */
    protected void onSongChanged(Song current) {
        Intent i = new Intent("com.dradatro.android.music.SONG_CHANGED");
        i.putExtra("artist", "");
        i.putExtra("title", "");
        i.putExtra("albumArt", "");
        i.putExtra("path", current == null ? "" : current.getPath());

        context.sendBroadcast(i);
        EventBus.getDefault().post(new SongChangedEvent(this, current));
    }

    /**
     * Broadcasts song progress. Will broadcast the current position, duration and progress automatically (ranging from 0 to 1) 0 meaning not started at all, 1
     * finished.
     */
    final void updateProgress() {
        int position = 0;
        int duration = 0;
        float progress = 0.0f;

        // Every value stays 0 when not playing. This is float division, so 30000 of 120000 ms
        // gives 0.25, and a zero duration gives NaN or infinity instead of throwing.
        if ((player != null && player.isPlaying())) {
            position = player.getCurrentPosition();
            duration = player.getDuration();
            progress = ((float) position) / ((float) duration);
        }

        broadcastProgress(position, duration, progress);
    }

    /**
     * Actual implementation of broadcastProgress
     */
    private void broadcastProgress(int position, int duration, float progress) {
        // Broadcast via intent.
        Intent i = new Intent("com.dradatro.android.music.PROGRESS_CHANGED");
        i.putExtra("currentPosition", position);
        i.putExtra("duration", duration);
        i.putExtra("progress", progress);

        context.sendBroadcast(i);
        onProgressChanged(position, duration, progress);
    }

    /**
     * Called after the player progresses (is playing).
     * 
     * @param position
     *            The current position.
     * @param duration
     *            Song duration.
     * @param progress
     *            The internal progress calculated by the progress updater.
     */
    protected void onProgressChanged(int position, int duration, float progress) {
        EventBus.getDefault().post(new PlaybackProgressEvent(this, position, duration, progress));
    }

    /**
     * Called after the play repeat mode is changed.
     * 
     * @param mode
     *            The new repeat mode.
     */
    protected void onRepeatModeChanged(RepeatMode mode) {
        EventBus.getDefault().post(new RepeatModeEvent(this, mode));
    }

    /**
     * Broadcasts shuffle state.
     * 
     * @param shuffle
     */
    protected void broadcastShuffleState(boolean shuffle) {
        Intent i = new Intent("com.dradatro.android.music.SHUFFLE_STATE_CHANGED");
        i.putExtra("state", shuffle);

        context.sendBroadcast(i);
        EventBus.getDefault().post(new ShuffleEvent(this, shuffle));
    }

    /**
     * Called after the playlist has changed.
     */
    protected void onPlaylistChanged() {
        // The screens rebuild the cover pager and the panel on TrackCompletedEvent.
        EventBus.getDefault().post(new TrackCompletedEvent(this));
    }

    /**
     * Called when the headset is plugged in or unplugged.
     */
    protected void onPlayStateChanged(boolean isPlaying) {
    }

    /**
     * Broadcasts that the given song has completed.
     */
    protected void broadcastSongCompleted(Song current) {
        Intent i = new Intent("com.dradatro.android.music.SONG_COMPLETED");
        i.putExtra("artist", "");
        i.putExtra("title", "");
        i.putExtra("albumArt", "");
        i.putExtra("path", current == null ? "" : current.getPath());

        context.sendBroadcast(i);
        EventBus.getDefault().post(new TrackCompletedEvent(this));
    }

    /**
     * Called when a playback error occurs.
     * 
     * @param toPlay
     *            The song that was going to be played.
     * @param exc
     *            Exception thrown.
     */
    protected void onTrackError(Song toPlay, Exception exc) {
    }

    /**
     * Whether the player is paused.
     * 
     * @return True if paused, False otherwise.
     */
    public boolean isPaused() {
        return paused;
    }

    /**
     * Sets the update interval for onProgressChanged().
     * 
     * @param ms
     *            Milliseconds between calls.
     */
    public void setProgressInterval(int ms) {
        progressInterval = ms;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.i("Test", "on error" + what + " " + extra);
        // Returning true marks the error as handled, so MediaPlayer does not call onCompletion and
        // the playlist does not advance.
        return true;
    }

    /**
     * Posts the current state, so listeners that have just registered are brought up to date.
     */
    public void registerEventListeners() {
        broadcastState();
    }

    public void notifySongChanged() {
        onSongChanged(getCurrentTrack());
    }

    /**
     * A session is a queue that can be played or resumed.
     */
    public boolean hasSession() {
        return !playlist.isEmpty();
    }

    /**
     * Plays every song of the library from the first.
     */
    public void playAll() {
        playList(loadLibrary());
    }

    /**
     * Loads the library as the queue at the last played position, without starting playback.
     */
    public void loadLastPlayed() {
        int position = MusicHelper.getLastPlayedPosition(context);
        List<LocalSong> songs = loadLibrary();
        if (position >= 0 && position < songs.size()) {
            setPlaylist(songs, position);
            currentIndex = position;
            onSongChanged(getCurrentTrack());
        }
    }

    private List<LocalSong> loadLibrary() {
        List<LocalSong> songs = new ArrayList<LocalSong>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStoreColumns.SONG_COLUMNS, MediaStore.Audio.AudioColumns.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
        while (cursor != null && cursor.moveToNext()) {
            songs.add(LocalSong.fromCursor(cursor));
        }
        if (cursor != null) {
            cursor.close();
        }
        return songs;
    }

    /**
     * Plays the current song of the queue, or resumes it when paused.
     */
    public void startPlayback() {
        resume();
    }

    public void play() {
        resume();
    }

    public void play(List<? extends Song> songs, int index) {
        playListAt(songs, index);
    }

    public void setQueue(List<? extends Song> songs) {
        playList(songs);
    }

    public void addToQueue(Song s) {
        enqueue(s);
    }

    public boolean addToQueue(Song s, int position) {
        return insertTrack(s, Math.min(position, playlist.size()));
    }

    /**
     * Inserts the songs in order at the position; the current index is kept.
     */
    public void addToQueue(List<? extends Song> songs, int position) {
        playlist.addAll(Math.min(position, playlist.size()), songs);
        onPlaylistChanged();
    }

    public boolean insertIntoQueue(Song s, int position) {
        return insertTrack(s, position);
    }

    public boolean enqueueAt(Song s, int position) {
        return insertTrack(s, position);
    }

    public void removeFromQueue(Song s) {
        removeTrack(s);
    }

    public void move(int currentPosition, int newPosition) {
        moveTrack(currentPosition, newPosition);
    }

    public void clearQueue() {
        clear();
    }

    public List<Song> getQueue() {
        return getPlaylist();
    }

    public Song getCurrentItem() {
        return getCurrentTrack();
    }

    public Song getCurrentSong() {
        return getCurrentTrack();
    }

    public int getPosition() {
        return getCurrentPosition();
    }

    public boolean isShuffleOn() {
        return isShuffle();
    }

    public void seekBy(int milliseconds) {
        seekRelative(milliseconds);
    }

    public void setVolume(float percent) {
        setSystemVolume(percent);
    }

    public void setStereoVolume(float volLeft, float volRight) {
        setVolume(volLeft, volRight);
    }
}
