/*
 * Drives the playlist screens through their dialogs and menus: the create dialog behind the empty
 * Playlists tab, a song row's menu that adds to a playlist, the playlist's own screen where a
 * member's menu removes it, and the playlist row's menu that deletes only after confirmation. Each
 * test starts with the main screen opened in setUp. Dialogs are reached through Robolectric's
 * latest-dialog shadows, and list counts are polled until they change; the last test writes
 * members directly with a non-library song among them.
 */
package com.dradatro.android.music.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import com.dradatro.android.music.R;
import com.dradatro.android.music.activity.MusicPlayerMainActivity;
import com.dradatro.android.music.activity.PlaylistViewActivity;
import com.dradatro.android.music.model.LocalSong;
import com.dradatro.android.music.model.Song;
import com.dradatro.android.music.util.MusicHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlaylistScreensTest {

	@Rule
	public final Library library = new Library();

	private MusicPlayerMainActivity main;

	@Before
	public void setUp() {
		main = library.main();
	}

	/**
	 * Presses the positive button of the most recent alert dialog and runs what it posted.
	 */
	private static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Library.idle();
	}

	@Test
	public void createRefusesAnEmptyName() {
		// Index 4 is Playlists; page() is used instead of tab() because the test also needs the
		// fragment for its empty view.
		BaseListFragment playlists = Library.page(main, 4);
		final AbsListView list = Library.list(playlists);
		assertEquals(0, list.getCount());

		((View) playlists.emptyView.getParent()).performClick();
		// The click on the empty view's parent just before opened the create dialog; confirming it
		// with no name typed is refused with a toast and creates nothing.
		confirm();
		Library.waitFor(() -> ShadowToast.shownToastCount() == 1);
		assertEquals("Please insert a valid name", ShadowToast.getTextOfLatestToast());

		((View) playlists.emptyView.getParent()).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("Road trip");
		confirm();
		// With a name typed the playlist is created and becomes the list's single row.
		Library.waitFor(() -> list.getCount() == 1);
		assertEquals("Road trip", Library.text(list, 0, R.id.list_item_playlist_name));
		// Still one toast: the valid name showed none.
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void songMenuAddsToAPlaylistWhichOpensRemovesAndDeletes() throws Exception {
		// Mix is the only playlist, so it is item 0 in the chooser below.
		MusicHelper.createPlaylist(RuntimeEnvironment.getApplication(), "Mix");
		// Song row 2 is Charlie; menu item 2 opens the list of playlists, and item 0 of that list
		// is Mix.
		Library.menu(Library.tab(main, 1), 2, R.id.list_item_song_options_button, 2);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

		final AbsListView playlists = Library.tab(main, 4);
		assertEquals("Mix", Library.text(playlists, 0, R.id.list_item_playlist_name));
		Library.click(playlists, 0);
		// Tapping Mix asks for another activity; next() starts the one requested last so its
		// content can be inspected.
		FragmentActivity playlist = library.next();
		assertTrue(playlist instanceof PlaylistViewActivity);
		final AbsListView members = Library.list(Library.content(playlist));
		Library.waitFor(() -> members.getCount() == 1);
		assertEquals("Charlie", Library.text(members, 0, R.id.list_item_song_title));

		// Item 2 of a member's menu removes it from the playlist.
		Library.menu(members, 0, R.id.list_item_song_options_button, 2);
		Library.waitFor(() -> members.getCount() == 0);
		assertEquals("Removed Charlie from playlist", ShadowToast.getTextOfLatestToast());

		// Item 0 of the playlist row's menu is delete, which first asks for confirmation.
		Library.menu(playlists, 0, R.id.list_item_simple_name_options_button, 0);
		assertEquals(1, playlists.getCount()); // not before the confirmation
		confirm();
		Library.waitFor(() -> playlists.getCount() == 0);
	}

	@Test
	public void updatingMembersKeepsTheLibrarySongsInOrder() throws Exception {
		long mix = MusicHelper.createPlaylist(library.app, "Mix");
		// The middle item is a plain Song for a file the media store does not hold.
		MusicHelper.updatePlaylistMembers(library.app, Arrays.<Song>asList(MusicHelper.getSongById(library.app, library.charlie),
				new Song(library.file("stream.mp3")), MusicHelper.getSongById(library.app, library.alpha)), mix);
		StringBuilder titles = new StringBuilder();
		for (LocalSong song : MusicHelper.getPlaylistSongs(library.app, mix)) {
			titles.append(song.getTitle()).append(' ');
		}
		// Only the library songs come back, in the order given; the stream file is not among the
		// playlist's songs.
		assertEquals("Charlie Alpha ", titles.toString());
	}
}
