/*
 * Pages through the words of a list, one WordFragment per word. onCreate builds the pager and
 * calls loadWords, which starts a CursorLoader of word ids; showWords then gives the cursor to
 * WordPagerAdapter, which makes each fragment from an id and the table. DBAdapter.DB_Table is one
 * static shared by every screen, so it is set again just before each provider call. The
 * TextToSpeech engine starts in onCreate, reports back in onInit, and is shut down in onDestroy.
 */
package com.lorrorix.advancedenglish.free;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import java.util.Locale;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.Activity;
import org.holoeverywhere.app.Fragment;
import org.holoeverywhere.widget.CheckBox;
import org.holoeverywhere.widget.TextView;
import org.holoeverywhere.widget.Toast;

/**
 * Pager over the words of a word list (the "Selection" key, as WordListActivity queries it),
 * opened at the "Position" extra. Each page shows a word, speaks it through a UK-locale
 * TextToSpeech and stars it.
 */
public class WordDefinationFragmentActivity extends Activity implements TextToSpeech.OnInitListener, LoaderManager.LoaderCallbacks<Cursor>
{
	/**
	 * Static, so it holds the last engine's result for every instance; false until onInit
	 * succeeds, and meanwhile the audio button only shows a toast.
	 */
	public static boolean ttsInstalled = false;
	WordPagerAdapter mAdapter;
	ViewPager mPager;
	String key, table;
	int position;
	private TextToSpeech tts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Holo_Demo_Theme_Light_DarkActionBar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_pager);
		// The engine starts asynchronously; it can't speak until onInit has run.
		tts = new TextToSpeech(this, this);
		mPager = (ViewPager) findViewById(R.id.pager);
		mAdapter = new WordPagerAdapter(getSupportFragmentManager());
		mPager.setAdapter(mAdapter);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Runs after the adapter is set, because showWords uses mAdapter and mPager; subclasses
		// override it to supply ids another way.
		loadWords();
	}

	/**
	 * Loads the ids of the list's words; wordList with a type returns _id alone.
	 */
	protected void loadWords() {
		key = getIntent().getStringExtra("Selection");
		position = getIntent().getIntExtra("Position", 0);
		table = WordListActivity.tableFor(key);
		getSupportLoaderManager().initLoader(0, null, this);
	}

	protected void showWords(Cursor ids) {
		mAdapter.swapCursor(ids);
		// The cursor is swapped in first, because the ViewPager clamps the item to the adapter's
		// count and would stay at 0 on an empty adapter.
		mPager.setCurrentItem(position);
		findViewById(R.id.progressContainer).setVisibility(View.GONE);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		DBAdapter.DB_Table = table;
		// The list key goes as the selection argument, the same key WordListActivity queried with,
		// and the rows are sorted by _id, so positions match that list.
		return new CursorLoader(this, DictionaryProvider.CONTENT_URI, null, null, new String[] { key }, "_id");
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		showWords(data);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		mAdapter.swapCursor(null);
	}

	public void OnAudioButtonClicked(String word) {
		if (ttsInstalled)
			tts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
		else
			Toast.makeText(this, "Please install Text-to-Speech", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			int result = tts.setLanguage(Locale.UK);
			// Speech counts as ready unless UK English lacks data or isn't supported.
			ttsInstalled = result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED;
		} else {
			ttsInstalled = false;
		}
	}

	@Override
	protected void onDestroy() {
		if (tts != null) {
			// Stopping and shutting down release the engine with the activity.
			tts.stop();
			tts.shutdown();
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home)
			finish();
		return true;
	}

	@Override
	public boolean onSearchRequested() {
		// Returning true without starting a search makes the search key do nothing here.
		return true;
	}

	public class WordPagerAdapter extends FragmentStatePagerAdapter {
		private Cursor cursor;

		public WordPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public int getCount() {
			return (cursor == null) ? 0 : cursor.getCount();
		}

		@Override
		public Fragment getItem(int position) {
			// Column 0 of the id cursor is the word's _id.
			cursor.moveToPosition(position);
			return WordFragment.create(cursor.getInt(0), table);
		}

		public void swapCursor(Cursor newCursor) {
			// Only a different cursor triggers a refresh; the same cursor given twice does
			// nothing.
			if (cursor != newCursor) {
				cursor = newCursor;
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * One word of a table, read through CONTENT_URI/<id>: the word, its definition, and a star
	 * that bookmarks it.
	 */
	public static class WordFragment extends Fragment {
		int id;
		String table, title, definition;

		/**
		 * The id and table go in arguments rather than fields, so they survive when the pager or
		 * system recreates the fragment.
		 */
		public static WordFragment create(int id, String table) {
			WordFragment fragment = new WordFragment();
			Bundle args = new Bundle();
			args.putInt("id", id);
			args.putString("table", table);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.word_defination_fragment_layout, container, false);
			id = getArguments().getInt("id");
			table = getArguments().getString("table");
			DBAdapter.DB_Table = table;
			// The query of CONTENT_URI/<id> gives the word in column 0, its definition in column 1
			// and the favorite mark in column 2.
			Cursor cursor = getActivity().getContentResolver().query(wordUri(), null, null, null, null);
			title = cursor.getString(0);
			definition = cursor.getString(1);
			// A null mark means the word isn't starred.
			boolean favorite = cursor.getString(2) != null;
			cursor.close();

			((TextView) v.findViewById(R.id.text1)).setText(Html.fromHtml("<b>" + title + "</b>"));
			((TextView) v.findViewById(R.id.text2)).setText(Html.fromHtml(definition));
			((ImageButton) v.findViewById(R.id.audioButton)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					((WordDefinationFragmentActivity) getActivity()).OnAudioButtonClicked(title);
				}
			});
			CheckBox star = (CheckBox) v.findViewById(R.id.star);
			star.setChecked(favorite);
			star.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					starClicked(((CheckBox) view).isChecked());
				}
			});
			return v;
		}

		private Uri wordUri() {
			return Uri.withAppendedPath(DictionaryProvider.CONTENT_URI, "" + id);
		}

		/**
		 * Marks the word's row and copies it into the bookmarks, or clears the mark and deletes
		 * the copy, through the same provider calls as RandomWordActivity.
		 */
		void starClicked(boolean checked) {
			// Starring writes "fav" to the row and inserts a copy under suggest_text_1 and
			// suggest_text_def; unstarring nulls the mark and deletes copies by word text, with
			// quotes doubled so "o'clock" matches as 'o''clock'.
			DBAdapter.DB_Table = table;
			ContentValues values = new ContentValues();
			if (checked) {
				values.put("favorite", "fav");
				getActivity().getContentResolver().update(wordUri(), values, null, null);
				values.put("suggest_text_1", title);
				values.put("suggest_text_def", definition);
				getActivity().getContentResolver().insert(DictionaryProvider.CONTENT_URI, values);
			} else {
				values.put("favorite", (String) null);
				getActivity().getContentResolver().update(wordUri(), values, null, null);
				getActivity().getContentResolver().delete(DictionaryProvider.CONTENT_URI,
						"suggest_text_1='" + title.replaceAll("'", "''") + "'", null);
			}
		}
	}
}
