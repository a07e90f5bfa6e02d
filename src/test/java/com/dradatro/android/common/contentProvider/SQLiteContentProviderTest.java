/*
 * Checks that the library's SQLite content provider routes each URI path to its module's table,
 * and that a caller can add its own module through BaseContentProvider while keeping the default
 * requests. The first test runs insert, update, query and delete through a ContentResolver. The
 * second registers NotesProvider under its own authority and round-trips one row.
 */
package com.dradatro.android.common.contentProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.dradatro.android.common.contentProvider.behaviour.BehaviourFacade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SQLiteContentProviderTest {
	private static final String BASE = "content://com.dradatro.android.music.contentProvider.SQLite/";

	@Test
	public void eachPathReachesItsModulesTable() {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		assertEquals("behaviour", resolver.getType(Uri.parse(BASE + "behaviour")));
		// Each facade's content URI is compared with BASE plus its path, so a change to the
		// authority or a path fails here.
		assertEquals(Uri.parse(BASE + "behaviour"), BehaviourFacade.CONTENT_URI_BEHAVIOUR);
		assertEquals(Uri.parse(BASE + "gamificationValues"), GamificationFacade.CONTENT_URI_GAMIFICATION_VALUES);

		ContentValues values = new ContentValues();
		values.put("badgeRowId", "b1");
		values.put("stateValue", 5);
		// On a fresh table the first row gets id 1, which is returned appended to the path.
		Uri row = resolver.insert(GamificationFacade.CONTENT_URI_GAMIFICATION_VALUES, values);
		assertEquals(BASE + "gamificationValues/1", row.toString());
		values.put("stateValue", 6);
		// The selection matches the single inserted row, so the count is 1.
		assertEquals(1, resolver.update(GamificationFacade.CONTENT_URI_GAMIFICATION_VALUES, values, "badgeRowId=?", new String[] { "b1" }));
		Cursor cursor = resolver.query(GamificationFacade.CONTENT_URI_GAMIFICATION_VALUES, new String[] { "stateValue" }, null, null, null);
		cursor.moveToFirst();
		assertEquals(6, cursor.getInt(0));
		cursor.close();
		// CONTENT_URI_GAMIFICATION is a different URI from the values one, and a delete through it
		// with no selection removes 0 rows.
		assertEquals(0, resolver.delete(GamificationFacade.CONTENT_URI_GAMIFICATION, null, null));

		// A path that no module registered must throw IllegalArgumentException; reaching fail()
		// means the path was accepted.
		try {
			resolver.query(Uri.parse(BASE + "unknown"), null, null, null, null);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	/** A caller's provider whose module keeps the default requests: its types are its table names. */
	public static class NotesProvider extends BaseContentProvider {
		@Override
		protected List<DatabaseProvider> createProviders(Context context) {
			// The double-brace initializer registers the path notes as code 1 while the module is
			// built, so matchesUri can return 1 for it.
			return Arrays.<DatabaseProvider>asList(new DatabaseProvider(context) {
				{
					addPath("notes", 1);
				}

				public String getName() { return "Notes"; }
				public int getCurrentVersion() { return 1; }
				public List<String> getCreateTableStatements() { return Arrays.asList("create table notes (_id integer primary key, text text);"); }
				public List<String> getCreateIndexStatements() { return Collections.emptyList(); }
				public List<String> getCreateInitialDataStatements() { return Collections.emptyList(); }
				public List<String> onUpgrade(int oldVersion, int newVersion) { return Collections.emptyList(); }
				public String getAuthority(Context context) { return "notes.example"; }
				// Every code maps to the one notes table.
				public String getTable(int code) { return "notes"; }
				// Any code other than 1 has no type and gives null.
				public String getType(Uri uri) { return matchesUri(uri) == 1 ? "notes" : null; }
			});
		}
	}

	@Test
	public void aModuleWithTheDefaultRequestsReadsItsTable() {
		// Creates the provider and registers it for notes.example, so the resolver below reaches
		// it.
		Robolectric.setupContentProvider(NotesProvider.class, "notes.example");
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		Uri notes = Uri.parse("content://notes.example/notes");
		ContentValues values = new ContentValues();
		values.put("text", "first");
		resolver.insert(notes, values);
		Cursor cursor = resolver.query(notes, new String[] { "text" }, null, null, null);
		cursor.moveToFirst();
		assertEquals("first", cursor.getString(0));
		cursor.close();
	}
}
