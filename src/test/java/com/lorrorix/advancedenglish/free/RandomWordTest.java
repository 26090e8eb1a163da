/*
 * Tests the random word screen reached from the home menu. Once its title is set, the shown word
 * and definition are compared with the share intent. The star is checked against the bookmarks
 * list, the audio button against the speech engine, and a recreate against the kept word and star.
 * Another test holds the loading task back across a recreate. The last test deletes every row
 * except each letter table's last, so the random pick can only land on one of the kept words.
 */
package com.lorrorix.advancedenglish.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.widget.CheckBox;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class RandomWordTest {
	static String shown(RandomWordActivity random) {
		return WordListTest.text(random.findViewById(R.id.parentView), R.id.text1);
	}

	/** The intent that the share provider of the random word menu hands to the chosen app. */
	static Intent shareIntent(RandomWordActivity random) throws Exception {
		// ActivityChooserModel's get and getIntent are reached by reflection and made accessible;
		// the model for the history file "share_history.xml" holds the intent the share provider
		// was given.
		Class<?> model = Class.forName("android.support.v7.widget.ActivityChooserModel");
		Method get = model.getDeclaredMethod("get", android.content.Context.class, String.class);
		Method getIntent = model.getDeclaredMethod("getIntent");
		get.setAccessible(true);
		getIntent.setAccessible(true);
		return (Intent) getIntent.invoke(get.invoke(null, random, "share_history.xml"));
	}

	@Test
	public void randomWordStarsSpeaksSharesAndSurvivesRotation() throws Exception {
		AppHost.startProcess();
		SearchableDictionary home = Robolectric.buildActivity(SearchableDictionary.class).setup().get();
		shadowOf(home).clickMenuItem(R.id.random);
		ActivityController<RandomWordActivity> controller = AppHost.followController(home, RandomWordActivity.class);
		RandomWordActivity random = controller.get();
		AppHost.until(() -> random.title != null);
		String word = shown(random);
		assertTrue(word.length() > 0);
		String definition = WordListTest.text(random.findViewById(R.id.parentView), R.id.text2);
		// The shared text is the word followed directly by its definition, with nothing in
		// between.
		assertEquals(word + definition, shareIntent(random).getStringExtra(Intent.EXTRA_TEXT));

		random.findViewById(R.id.star).performClick();
		BookmarksActivity bookmarks = Robolectric.buildActivity(BookmarksActivity.class).setup().get();
		// A fresh bookmarks screen is built after the star click, and one row in its list shows
		// that the star saved the word.
		AppHost.until(() -> bookmarks.getListView().getCount() == 1);
		assertEquals(word, WordListTest.words(bookmarks.getListView()));

		TextToSpeech tts = AppHost.speechReady();
		random.findViewById(R.id.audioButton).performClick();
		assertEquals(word, shadowOf(tts).getLastSpokenText());

		// recreate builds a new activity as a rotation would, and it must show the same word with
		// its star still checked.
		controller.recreate();
		RandomWordActivity rotated = controller.get();
		assertEquals(word, shown(rotated));
		CheckBox star = rotated.findViewById(R.id.star);
		assertTrue(star.isChecked());
		star.performClick();
		// restart takes the bookmarks screen through stop and start before its count is checked;
		// unstarring empties the list, and starring again brings the word back.
		bookmarks.restart();
		AppHost.until(() -> bookmarks.getListView().getCount() == 0);
		assertEquals(0, bookmarks.getListView().getCount());
		star.performClick();
		bookmarks.restart();
		AppHost.until(() -> bookmarks.getListView().getCount() == 1);
		assertEquals(word, WordListTest.words(bookmarks.getListView()));

		// A new pick can repeat the same word, so the menu is tried up to 20 times, 300 ms apart,
		// until a different word shows.
		for (int tries = 0; tries < 20 && word.equals(shown(rotated)); tries++) {
			shadowOf(rotated).clickMenuItem(R.id.random);
			AppHost.pass(300);
		}
		assertNotEquals(word, shown(rotated));
	}

	@Test
	public void rotationBeforeTheFirstWordStillShowsOne() {
		AppHost.startProcess();
		List<Runnable> held = new ArrayList<Runnable>();
		// The loading task is held so that the recreate happens before the first word arrives; the
		// held work then runs, and the recreated activity must show its title.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		SearchableDictionary home = Robolectric.buildActivity(SearchableDictionary.class).setup().get();
		shadowOf(home).clickMenuItem(R.id.random);
		ActivityController<RandomWordActivity> controller = AppHost.followController(home, RandomWordActivity.class);
		controller.recreate();
		held.forEach(Runnable::run);
		AppHost.pass(0);
		assertEquals(controller.get().title, shown(controller.get()));
	}

	@Test
	public void randomWordDrawsEachLettersLastWord() {
		AppHost.startProcess();
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		Uri uri = Uri.withAppendedPath(DictionaryProvider.CONTENT_URI, "23");
		Set<String> kept = new HashSet<String>();
		// Splitting on the empty pattern gives one table name per character: "_" followed by "a"
		// through "z".
		for (String table : "_abcdefghijklmnopqrstuvwxyz".split("")) {
			// Without a selection the row query gives the table's count in column 0, which is used
			// as its highest id; this holds while ids run from 1 without gaps.
			Cursor highest = resolver.query(uri, null, null, null, table);
			int last = highest.getInt(0);
			highest.close();
			// As the word list's long press deletes a word.
			DBAdapter.DB_Table = table;
			// The id travels as the selection argument; ids 1 to last-1 are deleted, so a table of
			// 5 rows keeps only id 5.
			for (int id = 1; id < last; id++)
				resolver.delete(DictionaryProvider.CONTENT_URI, "" + id, new String[0]);
			Cursor word = resolver.query(uri, null, "_id='" + last + "'", null, table);
			assertEquals(1, word.getCount());
			kept.add(word.getString(1));
			word.close();
		}

		SearchableDictionary home = Robolectric.buildActivity(SearchableDictionary.class).setup().get();
		shadowOf(home).clickMenuItem(R.id.random);
		RandomWordActivity random = AppHost.follow(home, RandomWordActivity.class);
		AppHost.until(() -> random.title != null);
		assertTrue(random.title + " is not a kept word", kept.contains(random.title));
		assertEquals(random.title, shown(random));
	}
}
