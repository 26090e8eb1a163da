/*
 * Lists the words of a letter or search through a CursorLoader on DictionaryProvider; the loader
 * is restarted whenever the filter text changes or a word is deleted. listKey joins the key and
 * filter into the one selection argument, and the same value goes to
 * WordDefinationFragmentActivity so its pager holds the same rows in the same order. A search with
 * no rows and no filter starts WikiDownloadTask, which fetches the word off the main thread and
 * opens SearchWordActivity with the result.
 */
package com.lorrorix.advancedenglish.free;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import org.holoeverywhere.app.ListActivity;
import org.holoeverywhere.widget.ListView;
import org.holoeverywhere.widget.Toast;

/**
 * The words of a letter ("Selection": "#", "A" ... "Z") or of a search ("Search": the query +
 * "<search>"), narrowed as the user types in the filter field. A tap opens the word, a long press
 * deletes it, and a search that finds no word downloads it.
 */
public class WordListActivity extends ListActivity implements LoaderManager.LoaderCallbacks<Cursor>
{
	SimpleCursorAdapter mAdapter;
	String key, table, filter = "";
	boolean search;

	/**
	 * The table of a key: its first letter in lower case, "_" for a digit or a symbol.
	 */
	static String tableFor(String key) {
		// "Apple" gives "a", while "#" or "3D" gives "_".
		String table = "" + key.toLowerCase().charAt(0);
		return table.matches("[a-z]") ? table : "_";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Holo_Demo_Theme_Light_DarkActionBar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.word_list_layout);
		key = getIntent().getStringExtra("Selection");
		// A missing "Selection" extra means the screen was opened by a search.
		search = key == null;
		if (search)
			key = getIntent().getStringExtra("Search");
		table = tableFor(key);

		mAdapter = new SimpleCursorAdapter(this, R.layout.simple_list_item_1, null,
				new String[] { DBAdapter.KEY_WORD }, new int[] { android.R.id.text1 }, 0);
		setListAdapter(mAdapter);
		getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// With whereArgs given, the provider deletes the row whose _id is the selection.
				DBAdapter.DB_Table = table;
				getContentResolver().delete(DictionaryProvider.CONTENT_URI, "" + id, new String[0]);
				// Restarting makes the loader query again, so the deleted row disappears.
				getSupportLoaderManager().restartLoader(0, null, WordListActivity.this);
				return true;
			}
		});
		((EditText) findViewById(R.id.filter)).addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// Every keystroke restarts the loader with the new listKey.
				filter = s.toString();
				getSupportLoaderManager().restartLoader(0, null, WordListActivity.this);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(search ? query() : key);
		getSupportLoaderManager().initLoader(0, null, this);
	}

	String query() {
		// Cuts the query out of the key: "cat<search>" gives "cat".
		return key.substring(0, key.indexOf("<search>"));
	}

	/**
	 * The key as DBAdapter.wordList reads it: with the filter text after "<filter>".
	 */
	String listKey() {
		// The letter "A" with filter "ab" gives "A<filter>ab"; an empty filter leaves the key as
		// it is.
		return filter.length() > 0 ? key + "<filter>" + filter : key;
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		DBAdapter.DB_Table = table;
		return new CursorLoader(this, DictionaryProvider.CONTENT_URI, null, null, new String[] { listKey() }, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		mAdapter.swapCursor(data);
		// A download is tried only for a search that finds nothing with an empty filter, not when
		// the filter has emptied the list.
		if (search && filter.length() == 0 && data.getCount() == 0)
			new WikiDownloadTask().execute(query());
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		mAdapter.swapCursor(null);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(this, WordDefinationFragmentActivity.class);
		// The filtered key and row position are passed on so the pager opens at the tapped word.
		intent.putExtra("Selection", listKey());
		intent.putExtra("Position", position);
		startActivity(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home)
			finish();
		return true;
	}

	@Override
	public boolean onSearchRequested() {
		return true;
	}

	/**
	 * Fetches a word that the database lacks from the wiki and shows it, ready to be saved.
	 */
	private class WikiDownloadTask extends AsyncTask<String, Void, String> {
		String title;

		@Override
		protected String doInBackground(String... words) {
			title = words[0];
			try {
				// Runs off the main thread; any failure is logged and reported as null.
				return ExtendedWikiHelper.getPageContent(title);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(String definition) {
			// Null covers both a page or section that doesn't exist and a failed download.
			if (definition == null) {
				Toast.makeText(WordListActivity.this, "No definition found for " + title, Toast.LENGTH_SHORT).show();
				return;
			}
			Intent i = new Intent(WordListActivity.this, SearchWordActivity.class);
			i.putExtra("Title", title);
			i.putExtra("Definition", definition);
			startActivity(i);
		}
	}
}
