/*
 * Opens the album, artist and genre detail screens from the main screen's tabs, over the small
 * library the Library rule provides, and checks each screen's header and list. Each test clicks a
 * row, takes the started screen from library.next() and reads its list through Library.content.
 * The last test removes the media store provider before the genre screen loads and checks that the
 * screen then opens empty.
 */
package com.dradatro.android.music.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.widget.AbsListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.dradatro.android.music.R;
import com.dradatro.android.music.activity.AlbumViewActivity;
import com.dradatro.android.music.activity.ArtistViewActivity;
import com.dradatro.android.music.activity.GenreViewActivity;
import com.dradatro.android.music.activity.MusicPlayerMainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

	@Rule
	public final Library library = new Library();

	private MusicPlayerMainActivity main;

	@Before
	public void setUp() {
		// Built before each test, so every test starts from the main screen.
		main = library.main();
	}

	private static String header(FragmentActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void albumOpensWithItsHeaderAndTracks() throws Exception {
		AbsListView albums = Library.tab(main, 2);
		assertEquals("First", Library.text(albums, 0, R.id.list_item_album_name));
		// The album row shows its artist and song count: Ann, with two songs.
		assertEquals("Ann, 2 songs", Library.text(albums, 0, R.id.list_item_album_info));
		Library.click(albums, 0);

		FragmentActivity album = library.next();
		assertTrue(album instanceof AlbumViewActivity);
		AbsListView tracks = Library.list(Library.content(album));
		assertEquals("First", header(album, R.id.header_album_view_title));
		assertEquals("Ann", header(album, R.id.header_album_view_artist));
		assertEquals("2 songs", header(album, R.id.header_album_view_song_count));
		assertEquals(3, tracks.getCount()); // header and two tracks
		// Track rows start at position 1 because the header takes position 0.
		assertEquals("Alpha", Library.text(tracks, 1, R.id.list_item_song_title));
		assertEquals("Bravo", Library.text(tracks, 2, R.id.list_item_song_title));
	}

	@Test
	public void artistOpensWithItsAlbumsAndAllSongs() throws Exception {
		// Tab 5 lists artists; row 0 is Ann, with one album.
		AbsListView artists = Library.tab(main, 5);
		assertEquals("Ann", Library.text(artists, 0, R.id.list_item_artist_name));
		assertEquals("1 album", Library.text(artists, 0, R.id.list_item_artist_info));
		Library.click(artists, 0);

		FragmentActivity artist = library.next();
		assertTrue(artist instanceof ArtistViewActivity);
		AbsListView albums = Library.list(Library.content(artist));
		assertEquals("Ann", header(artist, R.id.header_artist_view_title));
		assertEquals("2 songs, 1 album", header(artist, R.id.header_artist_view_song_count));
		// Row 0 of this list is the header, so the album First is at position 1.
		assertEquals("First", Library.text(albums, 1, R.id.list_item_album_name));

		// The all-songs button opens a list of the artist's two songs after a header row.
		artist.findViewById(R.id.header_artist_view_all_songs).performClick();
		FragmentActivity allSongs = library.next();
		AbsListView songs = Library.list(Library.content(allSongs));
		assertEquals(3, songs.getCount());
		assertEquals("Alpha", Library.text(songs, 1, R.id.list_item_song_title));
		assertEquals("Bravo", Library.text(songs, 2, R.id.list_item_song_title));
	}

	@Test
	public void genreOpensWithItsSongs() throws Exception {
		// Tab 0 lists genres. Only Charlie is in Jazz, and the genre's song list has no header
		// row, so Charlie is at position 0.
		AbsListView genres = Library.tab(main, 0);
		assertEquals("Jazz", Library.text(genres, 0, R.id.list_item_playlist_name));
		Library.click(genres, 0);

		FragmentActivity genre = library.next();
		assertTrue(genre instanceof GenreViewActivity);
		AbsListView songs = Library.list(Library.content(genre));
		assertEquals(1, songs.getCount());
		assertEquals("Charlie", Library.text(songs, 0, R.id.list_item_song_title));
		// The genre's name becomes the action bar title.
		assertEquals("Jazz", ((SherlockFragmentActivity) genre).getSupportActionBar().getTitle());
	}

	@Test
	public void genreOpensEmptyWhileTheMediaStoreIsAway() throws Exception {
		Library.click(Library.tab(main, 0), 0);
		// The media authority is removed after the click but before the genre screen is built, so
		// that screen's queries find no provider. It must then show no title and an empty list.
		ShadowContentResolver.registerProviderInternal("media", null);
		FragmentActivity genre = library.next();
		// Lets pending work run, so the empty result is final before it is checked.
		Library.idle();
		assertNull(((SherlockFragmentActivity) genre).getSupportActionBar().getTitle());
		assertEquals(0, Library.content(genre).listView.getCount());
	}
}
