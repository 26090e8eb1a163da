package com.lorrorix.advancedenglish.free;

import android.database.MatrixCursor;

/**
 * The word of a tapped search suggestion: its id ends the intent's data, and its table is the one
 * the suggestion query picked.
 */
public class SuggestionWordActivity extends WordDefinationFragmentActivity
{
	@Override
	protected void loadWords() {
		table = DBAdapter.DB_Table;
		MatrixCursor ids = new MatrixCursor(new String[] { "_id" });
		ids.addRow(new Object[] { getIntent().getData().getLastPathSegment() });
		showWords(ids);
	}
}
