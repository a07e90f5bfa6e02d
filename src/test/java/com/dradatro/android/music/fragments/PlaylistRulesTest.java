/*
 * Exercises MusicHelper's playlist writes against the media store the Library rule fills: a song
 * added twice appears twice in order and removing it drops every copy, and deleting a playlist
 * removes it and its member rows while another playlist's members stay. Reads go through
 * getPlaylistSongs or raw row counts, and each check after a write is polled with waitFor.
 */
package com.dradatro.android.music.fragments;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.provider.MediaStore.Audio.Playlists;

import com.dradatro.android.music.model.LocalSong;
import com.dradatro.android.music.util.MusicHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaylistRulesTest {

	@Rule
	public final Library library = new Library();

	/**
	 * The playlist's titles in the order getPlaylistSongs returns them.
	 */
	private List<String> titles(long playlistId) {
		List<String> titles = new ArrayList<String>();
		for (LocalSong song : MusicHelper.getPlaylistSongs(library.app, playlistId)) {
			titles.add(song.getTitle());
		}
		return titles;
	}

	/**
	 * Counts the rows at a content URI and closes the cursor.
	 */
	private int rows(android.net.Uri uri) {
		Cursor cursor = library.app.getContentResolver().query(uri, null, null, null, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	@Test
	public void aSongAddedTwiceIsListedTwiceAndRemovedEverywhere() {
		final long mix = MusicHelper.createPlaylist(library.app, "Mix");
		MusicHelper.addToPlaylist(library.app, library.alpha, mix);
		MusicHelper.addToPlaylist(library.app, library.bravo, mix);
		MusicHelper.addToPlaylist(library.app, library.alpha, mix);
		// Polls until all three additions are visible before their order is checked.
		Library.waitFor(() -> titles(mix).size() == 3);
		assertEquals("[Alpha, Bravo, Alpha]", titles(mix).toString());

		// Removing Alpha by id takes out both of its entries, leaving only Bravo.
		MusicHelper.removeFromPlaylist(library.app, library.alpha, mix, "Alpha");
		Library.waitFor(() -> titles(mix).size() == 1);
		assertEquals("[Bravo]", titles(mix).toString());
	}

	@Test
	public void deleteTakesThePlaylistAndItsMembers() {
		final long mix = MusicHelper.createPlaylist(library.app, "Mix");
		long other = MusicHelper.createPlaylist(library.app, "Other");
		MusicHelper.addToPlaylist(library.app, library.alpha, mix);
		MusicHelper.addToPlaylist(library.app, library.alpha, other);
		Library.waitFor(() -> titles(mix).size() == 1);
		MusicHelper.deletePlaylist(library.app, mix);
		// Only Other should remain in the playlists table.
		Library.waitFor(() -> rows(Playlists.EXTERNAL_CONTENT_URI) == 1);
		// The member URI of the deleted id returns no rows, so its members went with it.
		assertEquals(0, rows(Playlists.Members.getContentUri("external", mix)));
		assertEquals("[Alpha]", titles(other).toString());
	}
}
