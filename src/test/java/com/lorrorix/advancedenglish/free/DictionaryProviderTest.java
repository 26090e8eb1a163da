/*
 * Checks the dictionary content provider directly through the application's ContentResolver. It
 * covers the MIME type reported for the word list, a single row and the search-suggestion path,
 * and that an unknown path is refused with IllegalArgumentException. It also checks how a row Uri
 * with a table name in sortOrder returns either a count or one row.
 */
package com.lorrorix.advancedenglish.free;

import static org.junit.Assert.*;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DictionaryProviderTest {
	ContentResolver resolver;
	/**
	 * Both queries below use this same row Uri; the selection and the table named in sortOrder
	 * decide whether a count or a row comes back.
	 */
	Uri row23 = Uri.withAppendedPath(DictionaryProvider.CONTENT_URI, "23");

	@Before
	public void start() {
		AppHost.startProcess();
		resolver = RuntimeEnvironment.getApplication().getContentResolver();
	}

	@Test
	public void typesOfEachUriForm() {
		assertEquals(DictionaryProvider.WORDS_MIME_TYPE, resolver.getType(DictionaryProvider.CONTENT_URI));
		assertEquals(DictionaryProvider.DEFINITION_MIME_TYPE, resolver.getType(row23));
		assertEquals(SearchManager.SUGGEST_MIME_TYPE, resolver.getType(
				Uri.parse("content://" + DictionaryProvider.AUTHORITY + "/" + SearchManager.SUGGEST_URI_PATH_QUERY)));
		try {
			resolver.query(Uri.parse("content://" + DictionaryProvider.AUTHORITY + "/other"), null, null, null, null);
			fail("an unknown Uri is refused");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void randomCountAndRowOfATable() {
		// The table's name travels in sortOrder: without a selection, its size; with one, that row.
		Cursor size = resolver.query(row23, null, null, null, "c");
		assertEquals(4, size.getInt(0));
		Cursor row = resolver.query(row23, null, "_id='3'", null, "c");
		assertEquals("cat", row.getString(1));
	}
}
