/*
 * Checks the song row menu on the Songs tab: the two queueing items put a song at the queue's end
 * or right after the current one, and the album and artist items start those screens with the
 * song's album or artist id as an extra. The player starts with Alpha alone, so the effect of each
 * queueing item shows in the final order.
 */
package com.dradatro.android.music.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.AbsListView;

import com.dradatro.android.music.R;
import com.dradatro.android.music.activity.AlbumViewActivity;
import com.dradatro.android.music.activity.ArtistViewActivity;
import com.dradatro.android.music.model.LocalSong;
import com.dradatro.android.music.model.MusicPlayer;
import com.dradatro.android.music.model.Song;
import com.dradatro.android.music.util.MusicHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SongMenuTest {

	@Rule
	public final Library library = new Library();

	@Test
	public void queuesTheSongOrGoesToItsAlbumOrArtist() {
		Application app = library.app;
		AbsListView songs = Library.tab(library.main(), 1);
		MusicPlayer player = MusicPlayer.getInstance(app);
		// A one-song queue with Alpha current.
		player.play(Collections.singletonList(MusicHelper.getSongById(app, library.alpha)), 0);

		Library.menu(songs, 1, R.id.list_item_song_options_button, 1); // Bravo: add to queue
		Library.menu(songs, 2, R.id.list_item_song_options_button, 0); // Charlie: play next
		StringBuilder queue = new StringBuilder();
		for (Song song : player.getQueue()) {
			queue.append(((LocalSong) song).getTitle()).append(' ');
		}
		// Bravo was appended, then Charlie inserted right after Alpha, giving Alpha, Charlie,
		// Bravo.
		assertEquals("Alpha Charlie Bravo ", queue.toString());

		// Read from the library to compare its album and artist ids with the extras.
		LocalSong charlie = MusicHelper.getSongById(app, library.charlie);
		Library.menu(songs, 2, R.id.list_item_song_options_button, 3);
		Intent album = shadowOf(app).getNextStartedActivity();
		assertEquals(AlbumViewActivity.class.getName(), album.getComponent().getClassName());
		// With -1 as the default, a missing extra cannot match a real id.
		assertEquals(charlie.getAlbumId(), album.getLongExtra("album.id", -1));
		Library.menu(songs, 2, R.id.list_item_song_options_button, 4);
		// Started activities are taken in order, so this is the artist screen's intent, after the
		// album's was taken.
		Intent artist = shadowOf(app).getNextStartedActivity();
		assertEquals(ArtistViewActivity.class.getName(), artist.getComponent().getClassName());
		assertEquals(charlie.getArtistId(), artist.getLongExtra("artist.id", -1));
	}
}
