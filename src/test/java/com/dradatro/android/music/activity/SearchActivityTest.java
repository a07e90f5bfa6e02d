/*
 * Checks the search screen from end to end over two scanned songs. Its menu items start the search
 * and settings screens, and typed queries filter the library into headed sections with the matched
 * text in bold. Tapping a row opens an artist or album screen or plays the song.
 */
package com.dradatro.android.music.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.widget.SearchView;
import com.dradatro.android.music.R;
import com.dradatro.android.music.TestLibrary;
import com.dradatro.android.music.model.LocalSong;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest
{
	@Test
	public void menuOpensSearchWhichListsOpensAndPlaysMatches() throws Exception
	{
		long[] songs = TestLibrary.songs(2);
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
		shadowOf(activity).clickMenuItem(R.id.action_search);
		assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		shadowOf(activity).clickMenuItem(R.id.action_settings);
		assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		SearchView query = (SearchView) activity.getSupportActionBar().getCustomView();
		// Matching ignores case. 'T 1' is found only in 'Artist 1', because 'Album 1' and the song
		// titles contain no 't 1'.
		query.setQuery("T 1", false);
		StickyListHeadersListView list = (StickyListHeadersListView) activity.findViewById(android.R.id.list);
		StickyListHeadersAdapter adapter = list.getAdapter();
		assertEquals(1, adapter.getCount());
		// '1' matches the artist, the album and Song 1 but not Song 2, one row per section, in the
		// order artists, albums, songs.
		query.setQuery("1", false);
		ListView rows = list.getWrappedList();
		String[] headers = { "Artists", "Albums", "Songs" };
		String[] titles = { "Artist 1", "Album 1", "Song 1" };
		assertEquals(3, adapter.getCount());
		for(int i = 0; i < 3; i++)
		{
			assertEquals(headers[i], ((TextView) adapter.getHeaderView(i, null, rows)).getText().toString());
			Spanned title = (Spanned) ((TextView) adapter.getView(i, null, rows).findViewById(R.id.list_item_playlist_name)).getText();
			assertEquals(titles[i], title.toString());
			// The bold span covers only the matched text, the final '1'. For 'Song 1' that is
			// start 5 and end 6.
			StyleSpan bold = title.getSpans(0, title.length(), StyleSpan.class)[0];
			assertEquals(titles[i].length() - 1, title.getSpanStart(bold));
			assertEquals(titles[i].length(), title.getSpanEnd(bold));
		}

		// Row ids come from the adapter. The song row must play that song, whose id is songs[0].
		rows.performItemClick(null, 0, adapter.getItemId(0));
		assertEquals(ArtistViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		rows.performItemClick(null, 1, adapter.getItemId(1));
		assertEquals(AlbumViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		rows.performItemClick(null, 2, adapter.getItemId(2));
		assertEquals(songs[0], ((LocalSong) activity.getPlayer().getCurrentSong()).getId());

		// An empty query must clear the results.
		query.setQuery("", false);
		assertEquals(0, adapter.getCount());
	}
}
