/*
 * Exercises MusicPlayer's queue on its own, without the service or screens: wrap-around of next
 * and previous, what happens when the last song completes under each repeat setting, shuffle
 * keeping the current song and the one before it, index bookkeeping on remove, insert and move,
 * and seeks or focus changes made while nothing plays. Each test starts with five empty temp files
 * queued at index 0; Robolectric's MediaPlayer reports each as 60 s long, and play() advances the
 * main looper so playback time passes.
 */
package com.dradatro.android.music.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The queue rules of the engine, on Robolectric's MediaPlayer with 60 s songs. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerQueueTest {
	/**
	 * Built directly instead of through getInstance, so each test has its own player.
	 */
	private MusicPlayer player;
	/**
	 * The five queued songs, kept so assertSame can check identity.
	 */
	private final List<Song> songs = new ArrayList<Song>();

	@Before
	public void setUp() throws Exception {
		// Every data source reports a 60000 ms duration, so a song ends after 60 s of looper time.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		player = new MusicPlayer(RuntimeEnvironment.getApplication(), false);
		for (int i = 0; i < 5; i++) {
			songs.add(new Song(File.createTempFile("song", ".mp3").getPath()));
		}
		player.playListAt(songs, 0);
	}

	/**
	 * Advances the clock by the given seconds plus 500 ms, so play(60) runs to 60.5 s, just past a
	 * song's end, and play(6) leaves a song 6.5 s in.
	 */
	private void play(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000L + 500));
	}

	@Test
	public void nextAndPreviousWrapAtTheEnds() {
		// From index 0, previous(true) wraps to the last index, 4; next from 4 wraps back to 0.
		player.previous(true);
		assertEquals(4, player.getCurrentIndex());
		player.next();
		assertEquals(0, player.getCurrentIndex());
		play(6);
		player.previous(false); // late in a song: restarts it
		assertEquals(0, player.getCurrentIndex());
		assertTrue(player.getCurrentPosition() < 1000);
	}

	@Test
	public void completionFollowsTheRepeatMode() {
		// The last song is played for its full length to see what completion does.
		player.playAt(4);
		play(60); // repeat off: stops on the last song
		assertEquals(4, player.getCurrentIndex());
		assertFalse(player.isPlaying());
		player.resume(); // and starts over from the first
		assertEquals(0, player.getCurrentIndex());
		// After one cycle, the last song's end wraps to index 0.
		player.cycleRepeatMode();
		player.playAt(4);
		play(60);
		assertEquals(0, player.getCurrentIndex());
		// After a second cycle, the song at index 0 completes and plays again at the same index.
		player.cycleRepeatMode();
		play(60);
		assertEquals(0, player.getCurrentIndex());
		assertTrue(player.isPlaying());
	}

	@Test
	public void shuffleReordersOnlyWhatFollows() {
		// With song 1 current, song 0 is the only one before it.
		player.playAt(1);
		player.setShuffle(true);
		assertSame(songs.get(1), player.getCurrentTrack());
		assertSame(songs.get(0), player.getPlaylist().get(0));
		// Compared as sets: shuffling may reorder but must neither drop nor add songs.
		assertEquals(new HashSet<Song>(songs), new HashSet<Song>(player.getPlaylist()));
	}

	@Test
	public void removeInsertAndMoveKeepTheCurrentSong() {
		// Queue [0, 1, 2, 3, 4] with song 2 current; the assertions below trace its index through
		// each change.
		player.playAt(2);
		// Removing a song before the current one shifts the current index down, 2 to 1; inserting
		// it back at 0 shifts it up to 2.
		player.removeTrack(songs.get(0));
		assertEquals(1, player.getCurrentIndex());
		player.insertTrack(songs.get(0), 0);
		assertEquals(2, player.getCurrentIndex());
		// Moving the current song itself from 2 to 4 gives [0, 1, 3, 4, 2], and song 2 stays
		// current.
		player.moveTrack(2, 4);
		assertSame(songs.get(2), player.getCurrentTrack());
		player.moveTrack(0, 3); // [1, 3, 4, 0, 2]
		assertEquals(4, player.getCurrentIndex());
		player.moveTrack(4, 1); // [1, 2, 3, 4, 0]
		assertEquals(1, player.getCurrentIndex());
		player.removeTrack(songs.get(2)); // removing the current song plays the one after it
		assertSame(songs.get(3), player.getCurrentTrack());
		assertTrue(player.isPlaying());
	}

	@Test
	public void aSeekMadeWhileNothingPlaysIsAppliedWhenPlaybackStarts() {
		player.stop();
		player.seekTo(30000);
		player.resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(30000, player.getCurrentPosition(), 100);
		// A call takes the focus, play is refused while it lasts, then a seek, a pause and play.
		ShadowAudioManager audio = shadowOf((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE));
		player.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
		player.resume();
		player.seekTo(10000);
		player.pause();
		// Only once a focus request succeeds does resume play, and it starts at the 10000 ms seek
		// made while play was refused and paused.
		audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
		player.resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(player.isPlaying());
		assertEquals(10000, player.getCurrentPosition(), 100);
	}
}
