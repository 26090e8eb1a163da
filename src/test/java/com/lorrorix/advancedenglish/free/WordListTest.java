/*
 * Tests the home screen's letter lists, word pages, deletion, search suggestions, submitted search
 * and share. A fresh SearchableDictionary is built before each test. Helpers open a letter's list
 * by row (row 1 is A), read a list's words from column 1 of its cursor rows, and get the view of a
 * ViewPager's current page. The suggestion test reads the manifest's searchable settings by
 * reflection and queries the provider as the search system would. It then delivers the tapped
 * suggestion's intent to home.
 */
package com.lorrorix.advancedenglish.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class WordListTest {
	ActivityController<SearchableDictionary> controller;
	SearchableDictionary home;

	@Before
	public void startHome() {
		AppHost.startProcess();
		controller = Robolectric.buildActivity(SearchableDictionary.class).setup();
		home = controller.get();
	}

	static String words(ListView list) {
		StringBuilder words = new StringBuilder();
		for (int i = 0; i < list.getCount(); i++)
			words.append(((Cursor) list.getItemAtPosition(i)).getString(1)).append(' ');
		return words.toString().trim();
	}

	WordListActivity tapLetter(int row) {
		shadowOf(home.getListView()).performItemClick(row);
		WordListActivity list = AppHost.follow(home, WordListActivity.class);
		// The condition given is a non-empty list, so callers don't read a list that is still
		// loading.
		AppHost.until(() -> list.getListView().getCount() > 0);
		return list;
	}

	static View page(ViewPager pager) {
		// instantiateItem is asked for the fragment at the current item, and that fragment's view
		// is the page the tests read.
		return ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
	}

	static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void letterListFiltersAsYouType() {
		WordListActivity a = tapLetter(1);
		assertEquals("A", a.getSupportActionBar().getTitle());
		assertEquals("abandon able about acid apple", words(a.getListView()));
		((EditText) a.findViewById(R.id.filter)).setText("ab");
		// Typing "ab" cuts the five A words down to the three that begin with it.
		AppHost.until(() -> a.getListView().getCount() == 3);
		assertEquals("abandon able about", words(a.getListView()));
	}

	@Test
	public void wordPagesSwipeSpeakAndStar() {
		WordListActivity a = tapLetter(1);
		// Position 1 is "able"; moving to item 2 later shows "about".
		shadowOf(a.getListView()).performItemClick(1);
		WordDefinationFragmentActivity pages = AppHost.follow(a, WordDefinationFragmentActivity.class);
		AppHost.until(() -> pages.findViewById(R.id.progressContainer).getVisibility() == View.GONE);
		View page = page((ViewPager) pages.findViewById(R.id.pager));
		assertEquals("able", text(page, R.id.text1));
		assertTrue(text(page, R.id.text2).length() > 10);
		TextToSpeech tts = AppHost.speechReady();
		page.findViewById(R.id.audioButton).performClick();
		assertEquals("able", shadowOf(tts).getLastSpokenText());

		// Starring this page makes "able" the first row of a newly built bookmarks list.
		page.findViewById(R.id.star).performClick();
		BookmarksActivity bookmarks = Robolectric.buildActivity(BookmarksActivity.class).setup().get();
		AppHost.until(() -> bookmarks.getListView().getCount() > 0);
		assertEquals("able", ((Cursor) bookmarks.getListView().getItemAtPosition(0)).getString(1));

		((ViewPager) pages.findViewById(R.id.pager)).setCurrentItem(2);
		assertEquals("about", text(page((ViewPager) pages.findViewById(R.id.pager)), R.id.text1));
	}

	@Test
	public void longPressDeletesWord() {
		WordListActivity a = tapLetter(1);
		ListView list = a.getListView();
		// A long press on row 0 removes "abandon", leaving four words.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, list.getItemIdAtPosition(0));
		AppHost.until(() -> list.getCount() == 4);
		assertEquals("able about acid apple", words(list));
	}

	/** The home screen's searchable settings, read from the manifest as the search system reads them. */
	SearchableInfo searchable() throws Exception {
		ActivityInfo activity = home.getPackageManager().getActivityInfo(home.getComponentName(), PackageManager.GET_META_DATA);
		// getActivityMetaData is hidden, so it is called by reflection with the activity's
		// meta-data to build the SearchableInfo the search system would use.
		Method read = SearchableInfo.class.getDeclaredMethod("getActivityMetaData", Context.class, ActivityInfo.class, int.class);
		read.setAccessible(true);
		return (SearchableInfo) read.invoke(null, home, activity, 0);
	}

	@Test
	public void suggestionTapShowsWord() throws Exception {
		// Robolectric's SearchManager gives no SearchableInfo, so the test asks and taps as the
		// search system does with the manifest's settings.
		SearchableInfo info = searchable();
		Uri suggest = new Uri.Builder().scheme("content").authority(info.getSuggestAuthority())
				.appendEncodedPath(SearchManager.SUGGEST_URI_PATH_QUERY).appendPath("ca").build();
		Cursor suggestions = home.getContentResolver().query(suggest, null, info.getSuggestSelection(), new String[] { "ca" }, null);
		assertEquals(3, suggestions.getCount());
		assertEquals("cake", suggestions.getString(1));
		// The suggestion's id and letter are what a tap puts in the intent data and in
		// EXTRA_DATA_KEY.
		String id = suggestions.getString(suggestions.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID));
		String letter = suggestions.getString(suggestions.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA));
		// Text typed on before the tap asks for another letter's suggestions.
		home.getContentResolver().query(suggest, null, info.getSuggestSelection(), new String[] { "z" }, null).close();
		// The intent data is the searchable's suggest intent data with the suggestion id appended,
		// as the search system builds it.
		controller.newIntent(new Intent(info.getSuggestIntentAction(), Uri.parse(info.getSuggestIntentData() + "/" + id))
				.putExtra(SearchManager.EXTRA_DATA_KEY, letter));
		SuggestionWordActivity word = AppHost.follow(home, SuggestionWordActivity.class);
		assertEquals("cake", text(page((ViewPager) word.findViewById(R.id.pager)), R.id.text1));
	}

	@Test
	public void submittedSearchListsMatches() {
		controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "ca"));
		WordListActivity results = AppHost.follow(home, WordListActivity.class);
		AppHost.until(() -> results.getListView().getCount() > 0);
		// A submitted "ca" lists the three matching words in this order.
		assertEquals("cake camel cat", words(results.getListView()));
	}

	@Test
	public void shareOpensChooserWithAppText() {
		shadowOf(home).clickMenuItem(R.id.share);
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the send intent under EXTRA_INTENT, and that intent's text names the
		// app.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Advanced English"));
	}
}
