/*
 * Checks album art in the albums tab. A song scanned next to a cover image gives its album an art
 * uri in the data-access store, and its row shows a picture other than the default. An album with
 * no art keeps the placeholder and has no stored uri.
 */
package com.dradatro.android.music.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.dradatro.android.music.R;
import com.dradatro.android.music.contentprovider.MusicDataAccess;
import com.dradatro.android.music.util.MusicHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import mediastore.MediaScanner;

@RunWith(RobolectricTestRunner.class)
public class AlbumArtTest {

	@Rule
	public final Library library = new Library();

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static Drawable image(AbsListView albums, int position) {
		return ((ImageView) albums.getChildAt(position).findViewById(R.id.list_item_album_image)).getDrawable();
	}

	@Test
	public void anAlbumWithArtShowsItAndOneWithoutShowsThePlaceholder() throws Exception {
		Application app = library.app;
		// A 4×4 PNG is written into the folder the song file is scanned from.
		File cover = new File(folder.getRoot(), "cover.png");
		FileOutputStream out = new FileOutputStream(cover);
		android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		long delta = new MediaScanner(app.getContentResolver()).addSong(new File(folder.getRoot(), "01 Delta.mp3").getPath(), "Delta", "Dan", "Third", null, 1, 60000);
		long third = MusicHelper.getSongById(app, delta).getAlbumId();

		final AbsListView albums = Library.tab(library.main(), 2);
		// The uri and the row image are checked through waitFor, not at once.
		Library.waitFor(() -> !MusicDataAccess.getInstance(app).getAlbumArtUri(third).isEmpty());
		// The stored uri is the media store's album art path followed by the album id.
		assertEquals("content://media/external/audio/albumart/" + third, MusicDataAccess.getInstance(app).getAlbumArtUri(third));
		assertEquals("Third", Library.text(albums, 2, R.id.list_item_album_name));
		Library.waitFor(() -> image(albums, 2) != null && shadowOf(image(albums, 2)).getCreatedFromResId() != R.drawable.ic_music_default);
		// Row 0 is an album from the rule's library with no cover, so it keeps the default image.
		assertEquals(R.drawable.ic_music_default, shadowOf(image(albums, 0)).getCreatedFromResId());
		assertTrue(MusicDataAccess.getInstance(app).getAlbumArtUri(MusicHelper.getSongById(app, library.alpha).getAlbumId()).isEmpty());
	}
}
