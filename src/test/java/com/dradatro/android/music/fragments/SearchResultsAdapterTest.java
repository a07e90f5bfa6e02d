/*
 * Tests how search results are typed and rendered. SearchFragment.getItemType maps the mime_type
 * column to a row kind. The fragment is attached without a container to a bare activity so that
 * its adapter exists, then fed a hand-built cursor: an artist row with an empty name and an album
 * row, under a filter that matches neither.
 */
package com.dradatro.android.music.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.database.MatrixCursor;
import android.text.Spanned;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dradatro.android.music.R;
import com.dradatro.android.music.contentprovider.MusicContentProvider;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchResultsAdapterTest
{
	@Test
	public void itemTypesAndHighlighting()
	{
		// "artist" gives 1 and "album" gives 2, while a song's audio mime type gives 3.
		assertEquals(1, SearchFragment.getItemType("artist"));
		assertEquals(2, SearchFragment.getItemType("album"));
		assertEquals(3, SearchFragment.getItemType("audio/mpeg"));

		Robolectric.setupContentProvider(MusicContentProvider.class, "com.dradatro.android.music.contentprovider.SQLite");
		SherlockFragmentActivity activity = Robolectric.buildActivity(SherlockFragmentActivity.class).setup().get();
		SearchFragment fragment = new SearchFragment();
		activity.getSupportFragmentManager().beginTransaction().add(fragment, "search").commit();
		// Running the transaction at once makes the fragment's adapter available on the next line.
		activity.getSupportFragmentManager().executePendingTransactions();
		SearchResultsAdapter adapter = fragment.adapter;
		// The columns are the ones the rows are built from: mime type for the kind, and artist,
		// album and title for the texts.
		MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "mime_type", "artist", "album", "title" });
		cursor.addRow(new Object[] { 1, "artist", "", null, null });
		cursor.addRow(new Object[] { 2, "album", "Band", "Best Of", null });
		// "ell" occurs in none of the texts, so no row should get highlighting.
		adapter.filter = "ell";
		adapter.changeCursor(cursor);
		// A plain parent for getView; the rows are built detached.
		FrameLayout parent = new FrameLayout(activity);

		View artist = adapter.getView(0, null, parent);
		// An artist with an empty name shows the no_name string, and its info line is hidden.
		assertEquals(activity.getString(R.string.no_name), ((TextView) artist.findViewById(R.id.list_item_playlist_name)).getText());
		assertEquals(View.GONE, artist.findViewById(R.id.list_item_playlist_info).getVisibility());
		View album = adapter.getView(1, null, parent);
		CharSequence title = ((TextView) album.findViewById(R.id.list_item_playlist_name)).getText();
		// The album's title carries no spans, so nothing was highlighted for a filter it does not
		// contain.
		assertFalse(title instanceof Spanned && ((Spanned) title).getSpans(0, title.length(), Object.class).length > 0);
		// An album row's info line shows its artist.
		assertEquals("Band", ((TextView) album.findViewById(R.id.list_item_playlist_info)).getText().toString());
	}
}
