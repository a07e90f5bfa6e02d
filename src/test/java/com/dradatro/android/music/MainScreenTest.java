/*
 * Starts the music app's main activity on a media library built from a folder. The folder is
 * scanned into MediaStore, and ShadowMediaPlayer reports each song's scanned duration. The screen
 * is printed three times, by walking the shown views: at start, on the Songs tab, and after
 * tapping the first song. The same walk finds the views to click. The assertions run only when no
 * library property was given, since only the sample library's titles are known.
 */
package com.dradatro.android.music;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.android.music.activity.MusicPlayerMainActivity;
import com.dradatro.android.music.model.LocalSong;
import com.dradatro.android.music.model.MusicPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import mediastore.MediaScanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app to its main screen on a stand-in media library and prints what the screen
 * shows. The README's start command runs it with -Dmusic.library=FOLDER_OR_LISTING; without
 * it, the library is a few generated songs.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest
{
	@Test
	public void startsToTheMainScreen() throws Exception
	{
		String given = System.getProperty("music.library");
		// An empty property also falls back to the sample library.
		File library = given != null && !given.isEmpty() ? new File(given) : sampleLibrary();
		TestLibrary.providers();
		new MediaScanner(RuntimeEnvironment.getApplication().getContentResolver()).scan(library);
		// The player plays from file descriptors: each gets the duration of the song being started.
		final Map<Long, Integer> durations = new HashMap<Long, Integer>();
		// Song ids and durations are read from MediaStore once, after the scan.
		Cursor songs = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DURATION }, null, null, null);
		while(songs.moveToNext())
		{
			durations.put(songs.getLong(0), (int) songs.getLong(1));
		}
		songs.close();
		// The source is ignored and the current song's id picks the duration, so the song being
		// started must be one the scan found.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(
				durations.get(((LocalSong) MusicPlayer.peekInstance().getCurrentSong()).getId()), 0));

		TestLibrary.bindService();
		Activity activity = Robolectric.buildActivity(MusicPlayerMainActivity.class).setup().get();
		String main = show("Main screen", activity);
		// Clicks the shown text "Songs", the first one found depth-first.
		find(activity.getWindow().getDecorView(), "Songs").performClick();
		String songsTab = show("Songs tab", activity);
		// null asks find for the first song row of a shown list.
		View song = find(activity.getWindow().getDecorView(), null);
		((ListView) song.getParent()).performItemClick(song, ((ListView) song.getParent()).getPositionForView(song), 0);
		String playing = show("After tapping the first song", activity);
		if(given == null)
		{
			assertTrue(main, main.contains("Albums") && main.contains("Sample Album"));
			assertTrue(songsTab, songsTab.contains("Third Song") && songsTab.contains("Sample Artist"));
			// The player must report playing, and the tapped title must appear at least twice on
			// screen, so it shows somewhere besides its list row.
			assertTrue(playing, MusicPlayer.peekInstance().isPlaying() && playing.indexOf("First Song") != playing.lastIndexOf("First Song"));
		}
	}

	/**
	 * Lets the loaders finish, prints the shown texts and returns them.
	 */
	private static String show(String title, Activity activity) throws InterruptedException
	{
		settle();
		StringBuilder screen = new StringBuilder();
		print(activity.getWindow().getDecorView(), screen);
		System.out.println("== " + title + ":\n" + screen);
		return screen.toString();
	}

	/**
	 * The shown text view with this text, or the first row of the shown song list for null.
	 */
	private static View find(View view, String text)
	{
		// A hidden view is skipped together with its whole subtree.
		if(!view.isShown())
		{
			return null;
		}
		// && binds before ||, so this is either a song row inside a ListView when text is null, or
		// a TextView with exactly the given text.
		if(text == null && view.getParent() instanceof ListView && view.findViewById(R.id.list_item_song_title) != null
				|| text != null && view instanceof TextView && text.contentEquals(((TextView) view).getText()))
		{
			return view;
		}
		// Children are searched in order and the first match is returned, so the result is the
		// first match in depth-first order.
		for(int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
		{
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if(found != null)
			{
				return found;
			}
		}
		return null;
	}

	private static void settle() throws InterruptedException
	{
		// Forty rounds of 25 ms, about a second, give background loaders time to finish while the
		// main looper runs what they post.
		for(int i = 0; i < 40; i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
	}

	private static void print(View view, StringBuilder out)
	{
		if(!view.isShown())
		{
			return;
		}
		// Empty texts add no line.
		if(view instanceof TextView && ((TextView) view).getText().length() > 0)
		{
			out.append(((TextView) view).getText()).append('\n');
		}
		if(view instanceof ViewGroup)
		{
			for(int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				print(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/**
	 * Three short silent WAV songs of one album.
	 */
	private static File sampleLibrary() throws IOException
	{
		File album = new File(System.getProperty("java.io.tmpdir"), "music-sample/Sample Artist/Sample Album");
		album.mkdirs();
		String[] titles = { "01 First Song", "02 Second Song", "03 Third Song" };
		for(int i = 0; i < titles.length; i++)
		{
			// 8000 × (i + 1) × 20 bytes at a byte rate of 8000 gives songs of 20, 40 and 60
			// seconds.
			int bytes = 8000 * (i + 1) * 20;
			// 44 is the size of the standard WAV header; the samples after it stay zero, so the
			// songs are silent.
			byte[] wav = new byte[44 + bytes];
			System.arraycopy("RIFF".getBytes("US-ASCII"), 0, wav, 0, 4);
			System.arraycopy("WAVE".getBytes("US-ASCII"), 0, wav, 8, 4);
			wav[28] = (byte) 0x40; // byte rate 8000 (0x1F40), little-endian
			wav[29] = (byte) 0x1F;
			FileOutputStream out = new FileOutputStream(new File(album, titles[i] + ".wav"));
			out.write(wav);
			out.close();
		}
		// Two levels up from the album is the music-sample folder, so the scan sees the artist and
		// album folders below it.
		return album.getParentFile().getParentFile();
	}
}
