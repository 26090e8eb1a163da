/*
 * Tests fetching a definition that isn't in the local lists. Before each test, a local HTTP server
 * is started on a free port, serving files from stubs/wiki, and the wiki.api system property is
 * set to its address. The splash activity then runs, and the intent it starts builds the home
 * screen. A search helper sends a query to home and waits until the results screen starts another
 * activity or shows a toast. The tests cover saving a downloaded word to the Z list, the toast for
 * a word that can't be found, and the English-only HTML that ExtendedWikiHelper.getPageContent
 * builds.
 */
package com.lorrorix.advancedenglish.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import wikistandin.WikiStandIn;

@RunWith(RobolectricTestRunner.class)
public class WikiDownloadTest {
	ActivityController<SearchableDictionary> home;

	@Before
	public void startWikiAndApp() throws Exception {
		// Port 0 lets the server take any free port; the port it returns is the one placed in the
		// property.
		int port = WikiStandIn.start(0, "stubs/wiki");
		System.setProperty("wiki.api", "http://127.0.0.1:" + port + "/w/api.php");
		AppHost.startProcess();
		// The splash sets the language settings and the user agent, then leads home.
		Lorrorix splash = Robolectric.buildActivity(Lorrorix.class).setup().get();
		AppHost.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
		// Home is built from the intent the splash started, so it begins as it does after the
		// splash.
		home = Robolectric.buildActivity(SearchableDictionary.class, shadowOf(splash).getNextStartedActivity()).setup();
	}

	@After
	public void stopWiki() {
		// Cleared so the address doesn't carry over into other tests run in the same JVM.
		System.clearProperty("wiki.api");
		WikiStandIn.stop();
	}

	WordListActivity search(String query) {
		home.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query));
		WordListActivity results = AppHost.follow(home.get(), WordListActivity.class);
		// Either outcome ends the wait: a word that is found opens a word screen, and a missing
		// one shows a toast.
		AppHost.until(() -> shadowOf(results).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > 0);
		return results;
	}

	@Test
	public void missingWordIsDownloadedAndSavedInItsLetterList() {
		SearchWordActivity word = AppHost.follow(search("zebra"), SearchWordActivity.class);
		assertEquals("zebra", ((TextView) word.findViewById(R.id.text1)).getText().toString());
		assertTrue(((TextView) word.findViewById(R.id.text2)).getText().toString().contains("horse-like animal"));

		shadowOf(word).clickMenuItem(R.id.save);
		assertEquals("zebra is saved in the Z word list", ShadowToast.getTextOfLatestToast());
		assertTrue(word.isFinishing());
		// Row 26 is the Z list (row 1 is A), and the saved word must now appear in it.
		shadowOf(home.get().getListView()).performItemClick(26);
		WordListActivity z = AppHost.follow(home.get(), WordListActivity.class);
		AppHost.until(() -> z.getListView().getCount() > 0);
		assertTrue(WordListTest.words(z.getListView()).contains("zebra"));
	}

	@Test
	public void wordTheWikiLacksGivesAToast() {
		WordListActivity results = search("qwzx");
		assertEquals("No definition found for qwzx", ShadowToast.getTextOfLatestToast());
		// No word screen may be started for a word that can't be found.
		assertNull(shadowOf(results).getNextStartedActivity());
	}

	@Test
	public void keepsOnlyTheEnglishSectionAsHtml() throws Exception {
		String html = ExtendedWikiHelper.getPageContent("zebra");
		assertTrue(html, html.contains("<b>Noun</b><br/>1. An African wild horse-like animal with <b>black and white</b> stripes."));
		assertTrue(html, html.contains("A herd of zebras crossed the river.</i></i><br/>2. A striped road crossing"));
		assertFalse(html, html.contains("gestreepte") || html.contains("ogg"));
		assertFalse(html, html.contains("[[") || html.contains("{{") || html.contains("=="));
	}
}
