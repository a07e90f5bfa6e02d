package mediastore;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Locale;

/**
 * Stand-in for the device's media scanner: fills the media store (MediaStoreProvider) from a
 * folder or from a listing file.
 * <ul>
 * <li>A folder: each audio file under it is a song; its path gives artist, album and title as
 * Artist/Album/NN Title.ext, and a WAV file's header gives its duration.</li>
 * <li>A listing file: one song a line, tab-separated: path, title, artist, album, genre, track,
 * duration in milliseconds; lines starting with # are skipped.</li>
 * </ul>
 */
public class MediaScanner
{
	private static final String UNKNOWN = "<unknown>";

	private final ContentResolver resolver;

	public MediaScanner(ContentResolver resolver)
	{
		this.resolver = resolver;
	}

	/**
	 * Scans a folder or reads a listing file; returns the number of songs added.
	 */
	public int scan(File source) throws IOException
	{
		return source.isDirectory() ? scanFolder(source, source) : readListing(source);
	}

	private int scanFolder(File root, File folder) throws IOException
	{
		int count = 0;
		File[] files = folder.listFiles();
		Arrays.sort(files);
		for(File file : files)
		{
			if(file.isDirectory())
			{
				count += scanFolder(root, file);
			}
			else if(file.getName().toLowerCase(Locale.US).matches(".*\\.(mp3|ogg|wav|flac|m4a|aac)"))
			{
				String relative = root.toURI().relativize(file.toURI()).getPath();
				String[] parts = relative.split("/");
				// Unlike Android's scanner, this one reads no tags. Title, track, artist and album
				// come only from the path: Artist/Album/03 Song.mp3 gives track 3, title "Song".
				String name = parts[parts.length - 1].replaceFirst("\\.[^.]*$", "");
				int track = 0;
				java.util.regex.Matcher numbered = java.util.regex.Pattern.compile("^(\\d+)[ ._-]+(.*)$").matcher(name);
				if(numbered.matches())
				{
					track = Integer.parseInt(numbered.group(1));
					name = numbered.group(2);
				}
				String artist = parts.length >= 3 ? parts[parts.length - 3] : UNKNOWN;
				String album = parts.length >= 2 ? parts[parts.length - 2] : UNKNOWN;
				// Only WAV files get a duration here; Android's scanner reads it from every
				// format.
				addSong(file.getAbsolutePath(), name, artist, album, null, track, wavDuration(file));
				count++;
			}
		}
		return count;
	}

	private int readListing(File listing) throws IOException
	{
		int count = 0;
		BufferedReader reader = new BufferedReader(new FileReader(listing));
		try
		{
			String line;
			while((line = reader.readLine()) != null)
			{
				if(line.trim().isEmpty() || line.startsWith("#"))
				{
					continue;
				}
				String[] f = Arrays.copyOf(line.split("\t"), 7);
				addSong(f[0], f[1], f[2] != null ? f[2] : UNKNOWN, f[3] != null ? f[3] : UNKNOWN, f[4], f[5] != null ? Integer.parseInt(f[5].trim()) : 0,
						f[6] != null ? Long.parseLong(f[6].trim()) : 0);
				count++;
			}
		}
		finally
		{
			reader.close();
		}
		return count;
	}

	/**
	 * Adds one song, and its genre when it has one; returns its id.
	 */
	public long addSong(String path, String title, String artist, String album, String genre, int track, long durationMs)
	{
		ContentValues values = new ContentValues();
		values.put(MediaStore.Audio.Media.DATA, path);
		values.put(MediaStore.Audio.Media.TITLE, title);
		values.put(MediaStore.Audio.Media.ARTIST, artist);
		values.put(MediaStore.Audio.Media.ALBUM, album);
		values.put(MediaStore.Audio.Media.TRACK, track);
		values.put(MediaStore.Audio.Media.DURATION, durationMs);
		values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
		// Every file that is not WAV is stored as audio/mpeg, whatever its real format.
		values.put(MediaStore.Audio.Media.MIME_TYPE, path.toLowerCase(Locale.US).endsWith(".wav") ? "audio/x-wav" : "audio/mpeg");
		long id = ContentUris.parseId(resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values));
		if(genre != null && !genre.trim().isEmpty())
		{
			ContentValues member = new ContentValues();
			member.put(MediaStore.Audio.Genres.Members.AUDIO_ID, id);
			resolver.insert(MediaStore.Audio.Genres.Members.getContentUri("external", genreId(genre.trim())), member);
		}
		return id;
	}

	private long genreId(String name)
	{
		Uri genres = MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI;
		Cursor cursor = resolver.query(genres, new String[] { MediaStore.Audio.Genres._ID }, MediaStore.Audio.Genres.NAME + " = ?", new String[] { name }, null);
		try
		{
			if(cursor.moveToFirst())
			{
				return cursor.getLong(0);
			}
		}
		finally
		{
			cursor.close();
		}
		ContentValues values = new ContentValues();
		values.put(MediaStore.Audio.Genres.NAME, name);
		return ContentUris.parseId(resolver.insert(genres, values));
	}

	/**
	 * The duration that a RIFF/WAVE file's header gives (data size / byte rate), 0 for other
	 * files.
	 */
	static long wavDuration(File file) throws IOException
	{
		byte[] header = new byte[44];
		InputStream in = new FileInputStream(file);
		try
		{
			if(in.read(header) < 44 || !new String(header, 0, 4, "US-ASCII").equals("RIFF") || !new String(header, 8, 4, "US-ASCII").equals("WAVE"))
			{
				return 0;
			}
		}
		finally
		{
			in.close();
		}
		long byteRate = littleEndian(header, 28);
		return byteRate == 0 ? 0 : (file.length() - 44) * 1000 / byteRate;
	}

	private static long littleEndian(byte[] bytes, int offset)
	{
		return (bytes[offset] & 0xffL) | (bytes[offset + 1] & 0xffL) << 8 | (bytes[offset + 2] & 0xffL) << 16 | (bytes[offset + 3] & 0xffL) << 24;
	}
}
