/*
 * Checks start-up from the splash screen to the home list, and the database copy on a first run,
 * after a copy cut short, and after a version change. Each test starts the provider and activities
 * through AppHost, or holds AsyncTask work in a list so a state between steps can be inspected.
 * Word counts come from table "a", which holds five words after a full copy.
 */
package com.lorrorix.advancedenglish.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Environment;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The README's start command runs this class: it prints the home screen that follows the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	/**
	 * The copied database file; deleting it makes the next start a first run.
	 */
	static final File DATABASE = new File(Environment.getDataDirectory(),
			"data/" + DBAdapter.PACKAGE_NAME + "/databases/kdatabase.sqlite");

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(Lorrorix.PREFS_NAME, 0);
	}

	static int countA() {
		// The table is set before the query, as the app's screens do.
		DBAdapter.DB_Table = "a";
		Cursor words = RuntimeEnvironment.getApplication().getContentResolver()
				.query(DictionaryProvider.CONTENT_URI, null, null, new String[] { "A" }, null);
		return words.getCount();
	}

	@Test
	public void splashLeadsHomeAfterTwoAndAHalfSeconds() {
		AppHost.startProcess();
		long start = System.currentTimeMillis();
		Lorrorix splash = Robolectric.buildActivity(Lorrorix.class).setup().get();
		AppHost.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
		// The splash must take at least 2.5 s before starting the home screen.
		assertTrue(System.currentTimeMillis() - start >= 2500);
		SearchableDictionary home = AppHost.follow(splash, SearchableDictionary.class);
		assertTrue(splash.isFinishing());

		ListView rows = home.getListView();
		StringBuilder screen = new StringBuilder(home.getSupportActionBar().getTitle() + ":");
		for (int i = 0; i < rows.getCount(); i++)
			screen.append(' ').append(rows.getItemAtPosition(i));
		System.out.println("Home screen: " + screen);
		// The action bar title followed by the home rows: "#" and then A to Z.
		assertEquals("Advanced English: # A B C D E F G H I J K L M N O P Q R S T U V W X Y Z", screen.toString());
	}

	@Test
	public void firstRunCopiesDatabaseBehindLoadingDialog() {
		// The copy and the home screen's wait are held until the dialog has been seen.
		List<Runnable> held = new ArrayList<Runnable>();
		// AsyncTasks are put in the list instead of running, so the test decides when each runs.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		DATABASE.delete();
		RuntimeEnvironment.getApplication().getContentResolver()
				.acquireContentProviderClient(DictionaryProvider.AUTHORITY).close();
		// The flag is already set when the provider has only been created, before any copy runs.
		assertTrue(SearchableDictionary.COPYING_DATABASE);
		SearchableDictionary home = Robolectric.buildActivity(SearchableDictionary.class).setup().get();
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Loading database, please wait...", shadowOf(loading).getMessage());
		assertTrue(loading.isShowing());

		held.get(0).run();
		// Drains what the first task posted before the second runs.
		AppHost.pass(0);
		held.get(1).run();
		AppHost.until(() -> home.getSupportFragmentManager().findFragmentByTag("dialog") == null);
		assertFalse(loading.isShowing());
		// After the copy, firstTime is stored as false, so later starts skip it.
		assertFalse(prefs().getBoolean("firstTime", true));
		assertEquals(5, countA());
	}

	@Test
	public void copyCutShortIsRedoneAtTheNextStart() throws Exception {
		List<Runnable> held = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		DATABASE.delete();
		// The first adapter queues its task (held[0]), which never runs.
		new DBAdapter(RuntimeEnvironment.getApplication());
		// The app is killed before its copy, leaving the empty file that the helper makes on a device.
		DATABASE.createNewFile();
		DBAdapter next = new DBAdapter(RuntimeEnvironment.getApplication());
		// held[1] is the second adapter's task; it must copy again, since the empty file left
		// behind is no valid database.
		held.get(1).run();
		AppHost.pass(0);
		assertEquals(5, next.wordList("A", null).getCount());
	}

	@Test
	public void olderStoredVersionCopiesDatabaseAfresh() {
		AppHost.startProcess();
		DBAdapter.DB_Table = "a";
		RuntimeEnvironment.getApplication().getContentResolver()
				.delete(DictionaryProvider.CONTENT_URI, "1", new String[0]);
		assertEquals(4, countA());

		// The next start finds a stored version below the app's.
		prefs().edit().putInt("dbversion", 1).commit();
		DBAdapter next = new DBAdapter(RuntimeEnvironment.getApplication());
		// The upgrade is flagged as soon as the adapter is built; the copy that clears the flag
		// also restores the deleted word.
		assertTrue(SearchableDictionary.UPGRADE_AVAILABLE);
		AppHost.until(() -> !SearchableDictionary.UPGRADE_AVAILABLE);
		assertEquals(2, prefs().getInt("dbversion", 0));
		assertEquals(5, next.wordList("A", null).getCount());
	}
}
