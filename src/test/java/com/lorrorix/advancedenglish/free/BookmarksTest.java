/*
 * Drives the bookmarks screen under Robolectric. Helpers mark dictionary rows as favorites through
 * the content provider, open the bookmarks activity once its progress indicator is gone, and read
 * a row's favorite column back. The tests check the empty state, that tapping a bookmark opens its
 * word on a pager page that speaks it, and that multi-select deletion clears both favorites.
 * DBAdapter.DB_Table is static shared state that names the table for the provider calls that
 * follow, so every helper sets it immediately before its call.
 */
package com.lorrorix.advancedenglish.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.MenuView;
import android.support.v7.widget.ActionBarContextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {
	@Before
	public void start() {
		AppHost.startProcess();
	}

	/** Stars a word as its page's star does. */
	static void star(String table, int id, String word) {
		// Set before both provider calls below so they work on this letter's table; favorite()
		// sets the same field before it reads back.
		DBAdapter.DB_Table = table;
		ContentValues values = new ContentValues();
		values.put("favorite", "fav");
		// The row id is appended as the last path segment, so id 3 gives CONTENT_URI/3, and the
		// update writes "fav" into that row's favorite column.
		Uri uri = Uri.withAppendedPath(DictionaryProvider.CONTENT_URI, "" + id);
		RuntimeEnvironment.getApplication().getContentResolver().update(uri, values, null, null);
		// The same values, now with the word and an HTML definition added, are inserted as a new
		// row; the pager page later shows this definition as "noun\n1. cat".
		values.put("suggest_text_1", word);
		values.put("suggest_text_def", "<i>noun</i><br/>1. " + word);
		RuntimeEnvironment.getApplication().getContentResolver().insert(DictionaryProvider.CONTENT_URI, values);
	}

	/**
	 * Returns column 2 of the row with this id in the given table; the deletion test expects null
	 * here once the bookmark is gone.
	 */
	static String favorite(String table, int id) {
		DBAdapter.DB_Table = table;
		Cursor word = RuntimeEnvironment.getApplication().getContentResolver()
				.query(Uri.withAppendedPath(DictionaryProvider.CONTENT_URI, "" + id), null, null, null, null);
		return word.getString(2);
	}

	BookmarksActivity bookmarks() {
		BookmarksActivity bookmarks = Robolectric.buildActivity(BookmarksActivity.class).setup().get();
		// The condition handed to AppHost.until is the loading indicator being GONE, so callers
		// read the finished list rather than one still filling.
		AppHost.until(() -> bookmarks.progressIndicator.getVisibility() == View.GONE);
		return bookmarks;
	}

	static TextView emptyText(BookmarksActivity bookmarks) {
		return (TextView) bookmarks.findViewById(R.id.internalEmpty);
	}

	@Test
	public void noBookmarksShowsSo() {
		TextView empty = emptyText(bookmarks());
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals("No bookmarks", empty.getText().toString());
	}

	@Test
	public void bookmarkOpensInPagerAndSpeaks() {
		// Starred as cat first, then able, yet the list below reads "able cat", so its order does
		// not follow starring order.
		star("c", 3, "cat");
		star("a", 1, "able");
		BookmarksActivity bookmarks = bookmarks();
		assertEquals("able cat", WordListTest.words(bookmarks.getListView()));

		// Position 1 is "cat", so the pager opens on that page; setting item 0 afterward brings
		// back "able".
		shadowOf(bookmarks.getListView()).performItemClick(1);
		BookmarkDefinationFragmentActivity pages = AppHost.follow(bookmarks, BookmarkDefinationFragmentActivity.class);
		AppHost.until(() -> pages.findViewById(R.id.progressContainer).getVisibility() == View.GONE);
		View page = WordListTest.page((ViewPager) pages.findViewById(R.id.pager));
		assertEquals("cat", WordListTest.text(page, R.id.text1));
		assertEquals("noun\n1. cat", WordListTest.text(page, R.id.text2));
		TextToSpeech tts = AppHost.speechReady();
		page.findViewById(R.id.audioButton).performClick();
		assertEquals("cat", shadowOf(tts).getLastSpokenText());
		((ViewPager) pages.findViewById(R.id.pager)).setCurrentItem(0);
		assertEquals("able", WordListTest.text(WordListTest.page((ViewPager) pages.findViewById(R.id.pager)), R.id.text1));
	}

	/**
	 * Depth-first search of the view tree for the menu item view whose item id matches; it returns
	 * null when no descendant matches, and the caller then fails at the click.
	 */
	static View find(View view, int itemId) {
		if (view instanceof MenuView.ItemView && ((MenuView.ItemView) view).getItemData().getItemId() == itemId)
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), itemId);
				if (found != null)
					return found;
			}
		return null;
	}

	@Test
	public void multiSelectDeletesBookmarks() {
		star("c", 3, "cat");
		star("a", 1, "able");
		BookmarksActivity bookmarks = bookmarks();
		ListView list = bookmarks.getListView();
		// A long press on row 0 starts multi-select with that row checked, and the click on row 1
		// adds the second row, which gives "2 words selected".
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, list.getItemIdAtPosition(0));
		shadowOf(list).performItemClick(1);
		ActionBarContextView bar = (ActionBarContextView) bookmarks.findViewById(R.id.action_context_bar);
		assertEquals("2 words selected", bar.getSubtitle());

		// The main thread is let through between steps so the context bar exists before the click
		// and the delete's progress dialog is up before its message is read.
		AppHost.pass(0);
		find(bar, R.id.delete).performClick();
		AppHost.pass(0);
		assertEquals("Refreshing List", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
		// The deletion is done only once the empty text shows; at that point no fragment remains
		// under the tag "dialog" and both rows' favorite columns read null.
		AppHost.until(() -> emptyText(bookmarks).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, emptyText(bookmarks).getVisibility());
		assertNull(bookmarks.getSupportFragmentManager().findFragmentByTag("dialog"));
		assertNull(favorite("a", 1));
		assertNull(favorite("c", 3));
	}
}
