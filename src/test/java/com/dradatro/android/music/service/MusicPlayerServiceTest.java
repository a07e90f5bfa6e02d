/*
 * Runs the player service through paths outside the screens: command intents to
 * MusicControlIntentService, media-button and noisy-audio broadcasts, the foreground
 * notification's buttons, audio-focus changes, play-count records, and a restart that restores the
 * last song. TestLibrary.songs seeds three songs, and TestLibrary.service is the service instance
 * whose state some tests read. Robolectric only records started services, so runCommands drains
 * that record and runs each control intent itself, idling the main looper after each. The player
 * is the shared instance from getInstance, which one test releases and fetches again.
 */
package com.dradatro.android.music.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dradatro.android.music.R;
import com.dradatro.android.music.TestLibrary;
import com.dradatro.android.music.activity.MusicPlayerMainActivity;
import com.dradatro.android.music.contentprovider.MusicContentProvider;
import com.dradatro.android.music.model.LocalSong;
import com.dradatro.android.music.model.MusicPlayer;
import com.dradatro.android.music.util.MusicHelper;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.List;

/** The player service, its commands, notification, media keys, focus and play counts. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private MusicPlayer player;
	/**
	 * The shadow of the most recently created MediaPlayer, so volume checks read the one in use.
	 */
	private ShadowMediaPlayer mediaPlayer;
	/**
	 * Media-store ids of the three seeded songs, in queue order.
	 */
	private long[] ids;

	@Before
	public void setUp() throws Exception {
		ids = TestLibrary.songs(3);
		// Registered before the player is obtained, so a MediaPlayer it creates from then on is
		// captured.
		ShadowMediaPlayer.setCreateListener((created, shadow) -> mediaPlayer = shadow);
		player = MusicPlayer.getInstance(app);
	}

	/** Runs each command the app has sent to MusicControlIntentService. */
	private void runCommands() {
		// Each getNextStartedService call removes the intent it returns, so the loop ends once the
		// record is empty; intents for other services are consumed and skipped.
		for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
			if (intent.getComponent().getClassName().equals(MusicControlIntentService.class.getName())) {
				// A fresh IntentService per intent; create() then handleIntent() runs its work
				// synchronously on this thread.
				Robolectric.buildIntentService(MusicControlIntentService.class, intent).create().handleIntent();
			}
			// Idled after each intent so what the command posted runs before the next one and
			// before the assertions.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private void command(int action) {
		// Sends the command the way the app does, as an int "action" extra, then runs it.
		app.startService(new Intent(app, MusicControlIntentService.class).putExtra("action", action));
		runCommands();
	}

	private void key(int keyCode) {
		// Only a key-down event is sent; idling delivers the broadcast, and the commands it led to
		// are then run.
		app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode)));
		shadowOf(Looper.getMainLooper()).idle();
		runCommands();
	}

	@Test
	public void commandsAndMediaKeysReachThePlayer() {
		command(3); // idle: plays all
		assertTrue(player.isPlaying());
		// Next moves index 0 to 1 and previous back to 0; play-pause while playing pauses.
		key(KeyEvent.KEYCODE_MEDIA_NEXT);
		assertEquals(1, player.getCurrentIndex());
		key(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
		assertEquals(0, player.getCurrentIndex());
		key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
		assertFalse(player.isPlaying());
		// Command 14 starts playback again from the paused state.
		command(14);
		assertTrue(player.isPlaying());
		// A noisy-audio broadcast pauses playback; like a key, it is delivered by idling and its
		// commands are then run.
		app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
		shadowOf(Looper.getMainLooper()).idle();
		runCommands();
		assertFalse(player.isPlaying());
	}

	private View notificationView() {
		// Notification id 101; its bigContentView is inflated into a real View so its buttons can
		// be found and clicked.
		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(101);
		return notification.bigContentView.apply(app, null);
	}

	private void click(int id) {
		// The click sends a command intent, which runCommands then runs.
		notificationView().findViewById(id).performClick();
		runCommands();
	}

	@Test
	public void playingInTheBackgroundShowsANotificationWhoseButtonsWork() {
		ActivityController<MusicPlayerMainActivity> screen = Robolectric.buildActivity(MusicPlayerMainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		// The main screen starts the player service, the first entry in the started-service
		// record.
		assertEquals(MusicPlayerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		player.playAll();
		// Closing the screen while playing leaves the service in the foreground with notification
		// 101.
		screen.pause().stop().destroy();
		assertEquals(101, shadowOf(TestLibrary.service).getLastForegroundNotificationId());
		// While playing, the play button reads "Pause".
		assertEquals("Pause", ((Button) notificationView().findViewById(R.id.notification_play)).getText().toString());
		click(R.id.notification_next);
		assertEquals(1, player.getCurrentIndex());
		click(R.id.notification_previous);
		assertEquals(0, player.getCurrentIndex());
		click(R.id.notification_play);
		assertFalse(player.isPlaying());
		// Stop takes the service out of the foreground.
		click(R.id.notification_stop);
		assertTrue(shadowOf(TestLibrary.service).isForegroundStopped());
	}

	@Test
	public void afterARestartThePanelShowsTheLastPlayedSongAndThePlayKeyPlaysIt() {
		ActivityController<MusicPlayerMainActivity> screen = Robolectric.buildActivity(MusicPlayerMainActivity.class).setup();
		// Robolectric lists binds with the started services: the last is the screen's bind.
		List<Intent> started = shadowOf(app).getAllStartedServices();
		Intent bind = started.get(started.size() - 1);
		// Plays from index 0, moves twice to index 2, the third song, then pauses.
		command(3);
		key(KeyEvent.KEYCODE_MEDIA_NEXT);
		key(KeyEvent.KEYCODE_MEDIA_NEXT);
		key(KeyEvent.KEYCODE_MEDIA_PAUSE);
		// Closing the idle app releases the player.
		screen.pause().stop().destroy();
		assertNull(MusicPlayer.peekInstance());
		// The app starts again: a new service answers the screen's bind.
		TestLibrary.bindService(bind);
		MusicPlayerMainActivity activity = Robolectric.buildActivity(MusicPlayerMainActivity.class).setup().get();
		// The panel shows the third song, the one last played, though nothing plays yet.
		assertEquals("Song 3", ((TextView) activity.findViewById(R.id.now_playing_title)).getText().toString());
		assertFalse(MusicPlayer.peekInstance().isPlaying());
		// The play key resumes that same song, ids[2], rather than starting the queue over.
		key(KeyEvent.KEYCODE_MEDIA_PLAY);
		assertTrue(MusicPlayer.peekInstance().isPlaying());
		assertEquals(ids[2], ((LocalSong) MusicPlayer.peekInstance().getCurrentSong()).getId());
	}

	@Test
	public void focusLossDucksAndUnpluggingPauses() {
		player.playAll();
		// The listener the player passed with its last focus request, called directly to simulate
		// focus changes.
		AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest().listener;
		// A duckable loss lowers the volume to 0.3, read after a second of looper time; regaining
		// focus brings it back to 1.0.
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0.3f, mediaPlayer.getLeftVolume(), 0.01f);
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1f, mediaPlayer.getLeftVolume(), 0.01f);
		// A headset plug broadcast with state 0, an unplug, pauses playback.
		app.sendBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(player.isPlaying());
	}

	@Test
	public void eachSongPlayedIsCountedAndItsPositionKept() {
		// AsyncTasks run at once on the calling thread, so the play-count writes are done before
		// the query.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The index goes 0, 1, 2 and back to 1, so song 1 starts twice and its count becomes 2.
		player.playAll();
		player.next();
		player.next();
		player.previous(true);
		shadowOf(Looper.getMainLooper()).idle();
		Cursor counts = app.getContentResolver().query(MusicContentProvider.songUri, new String[] {"playCount", "lastPlayed"}, "_id=?", new String[] {String.valueOf(ids[1])}, null);
		assertTrue(counts.moveToFirst());
		assertEquals(2, counts.getInt(0));
		assertTrue(counts.getLong(1) > 0);
		counts.close();
		// The stored last-played position is 1, the queue index playback ended on.
		assertEquals(1, MusicHelper.getLastPlayedPosition(app));
		// A new player instance starts without that state; command 11 restores the last-played
		// song, ids[1].
		MusicPlayer.releaseInstance();
		player = MusicPlayer.getInstance(app);
		command(11);
		assertEquals(ids[1], ((LocalSong) player.getCurrentSong()).getId());
	}

	@Test
	public void eachCommandLetsGoOfItsBinding() {
		// Bindings are counted first, so the check is that the commands leave the count where it
		// was, not that it is zero.
		int bound = shadowOf(app).getBoundServiceConnections().size();
		command(3);
		key(KeyEvent.KEYCODE_MEDIA_NEXT);
		command(13);
		assertEquals(bound, shadowOf(app).getBoundServiceConnections().size());
	}

	@Test
	public void theServiceDestroyedInTheForegroundLeavesTheEventBus() {
		command(3); // plays all, in the foreground
		// onDestroy is called directly while the service is in the foreground; afterwards it must
		// no longer be registered on the default EventBus.
		TestLibrary.service.onDestroy();
		assertFalse(EventBus.getDefault().isRegistered(TestLibrary.service));
	}
}
