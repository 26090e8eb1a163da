/*
 * Shows the single word behind a tapped search suggestion, reusing the word pager with a one-row
 * cursor of its id instead of loading a list.
 */
package com.lorrorix.advancedenglish.free;

import android.app.SearchManager;
import android.database.MatrixCursor;

/**
 * The word of a tapped search suggestion: its id ends the intent's data, and its table is named by
 * the letter that the suggestion row hands on as the intent's extra data.
 */
public class SuggestionWordActivity extends WordDefinationFragmentActivity
{
	@Override
	protected void loadWords() {
		table = WordListActivity.tableFor(getIntent().getStringExtra(SearchManager.EXTRA_DATA_KEY));
		// The pager reads column 0 as the id, so one "_id" column is enough; position stays 0, the
		// only page.
		MatrixCursor ids = new MatrixCursor(new String[] { "_id" });
		ids.addRow(new Object[] { getIntent().getData().getLastPathSegment() });
		showWords(ids);
	}
}
