/*
 * Ships a prebuilt SQLite dictionary, copies it into the app's databases directory and answers all
 * lookups against it. On first run, or when the "dbversion" preference is below DATABASE_VERSION,
 * the file is recopied on a background task; otherwise it is opened at once, bypassing the
 * helper's onCreate and onUpgrade. Words live in one table per lowercase letter, with "_" for
 * anything else, and bookmarks live in a "favorite" table. The static DB_Table names the letter
 * table last chosen by wordList, and getWord, insert, delete and the where-based update all act on
 * it, so wordList must run first. No query works until openDataBase has set myDataBase.
 */
package com.lorrorix.advancedenglish.free;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.holoeverywhere.preference.PreferenceManagerHelper;
import org.holoeverywhere.preference.SharedPreferences;

public class DBAdapter extends SQLiteOpenHelper {
	SharedPreferences settings;
	@SuppressWarnings("unused")
	private final String TAG = "DictionaryDatabase";
	private static final String DB_NAME = "kdatabase.sqlite";
	public static String PACKAGE_NAME = "com.lorrorix.advancedenglish.free";
	/**
	 * Builds the same directory the helper uses for its own DB_NAME file, so the file the helper
	 * creates is the one the copy overwrites.
	 */
	private static String DB_PATH = Environment.getDataDirectory()
			+ "/data/" + PACKAGE_NAME + "/databases/";
	/**
	 * Static, so it is shared by every adapter and stays empty until wordList picks a letter
	 * table.
	 */
	public static String DB_Table = "";
	private String FAVORITE_Table = "favorite";
	private SQLiteDatabase myDataBase;
	private Context myContext;
	public static final String KEY_WORD = "suggest_text_1";
	public static final String KEY_DEFINITION = "suggest_text_def";
	/**
	 * Only this constant and the "dbversion" preference drive recopying; the version 1 passed to
	 * the helper is never acted on.
	 */
	public final int DATABASE_VERSION = 2;

	public DBAdapter(Context context) {
		super(context, DB_NAME, null, 1);
		myContext = context;
		settings = PreferenceManagerHelper.wrap(myContext, Lorrorix.PREFS_NAME, Context.MODE_PRIVATE);
		// Building the adapter already opens the database or starts its copy, so callers do not
		// call this themselves.
		createDataBase();
	}

	/**
	 * A non-empty key returns the one bookmark whose _id equals it, with its definition; an empty
	 * key lists every bookmark's id and word. Both are sorted case-insensitively. The key must not
	 * be null.
	 */
	public Cursor bookmarkList(String key) {

		Cursor mCursor = null;
		if (key.length() > 0) {
			mCursor = myDataBase.query(true, FAVORITE_Table, new String[] {
					"_id", KEY_WORD, KEY_DEFINITION }, "_id =?",
					new String[] { key }, null, null, KEY_WORD + " COLLATE NOCASE", null);
		}
		else {
			mCursor = myDataBase.query(true, FAVORITE_Table, new String[] {
					"_id", KEY_WORD }, null, null, null, null, KEY_WORD + " COLLATE NOCASE", null);
		}
		mCursor.moveToFirst();
		return mCursor;
	}

	/**
	 * Only checks that the file exists, not its contents; staleness is judged by the stored
	 * version instead.
	 */
	private boolean checkDataBase() {
		File dbFile = new File(DB_PATH + DB_NAME);
		return dbFile.exists();
	}

	/**
	 * Overwrites the database file with the bundled resource in 1 KB chunks, stopping when a read
	 * returns 0 or -1.
	 */
	private void copyDataBase() throws IOException {
		InputStream mInput = getClass().getResourceAsStream("/res/raw/" + DB_NAME);
		String outFileName = DB_PATH + DB_NAME;
		OutputStream mOutput = new FileOutputStream(outFileName);
		byte[] mBuffer = new byte[1024];
		int mLength;
		while ((mLength = mInput.read(mBuffer)) > 0) {
			mOutput.write(mBuffer, 0, mLength);
		}
		mOutput.flush();
		mOutput.close();
		mInput.close();
	}

	/**
	 * Closes the directly opened database as well as any the helper holds.
	 */
	@Override
	public synchronized void close() {

		if (myDataBase != null) {
			myDataBase.close();
		}

		super.close();

	}

	/**
	 * There are three paths: an existing file with a current version is opened now, an existing
	 * stale file is deleted and recopied, and a missing file is recopied. The preference defaults
	 * to 0, so with DATABASE_VERSION 2 a file with no recorded version counts as stale. A stored 1
	 * also triggers a recopy, while a stored 2 opens the file.
	 */
	public void createDataBase() {
		boolean mDataBaseExist = checkDataBase();
		if (mDataBaseExist) {
			if (DATABASE_VERSION > settings.getInt("dbversion", 0)) {
				SearchableDictionary.UPGRADE_AVAILABLE = true;
				File dbFile = new File(DB_PATH + DB_NAME);
				dbFile.delete();
				// Lets the helper create the empty file and its directory, then releases it so the
				// copy can overwrite it.
				this.getWritableDatabase();
				this.close();
				new DatabaseCopyTask().execute("");

			} else {
					openDataBase();
			}
		} else {
			try {

			this.getWritableDatabase();
			this.close();

				new DatabaseCopyTask().execute("");

		    } catch (Exception e) {
		 }

		}
	}

	/**
	 * With non-null whereArgs, the where string itself is used as the _id to delete from DB_Table
	 * and the args are ignored; otherwise where filters the favorites table. It returns 1 whatever
	 * was removed.
	 */
	public int delete(Uri url, String where, String[] whereArgs) {
		if (whereArgs != null) {
			myDataBase.delete(DB_Table, "_id=?", new String[] { String.valueOf(where) });
		} else {
			myDataBase.delete(FAVORITE_Table, where, null);
		}
		return 1;
	}

	/**
	 * Runs copyDataBase off the main thread, and COPYING_DATABASE stays true from start to finish.
	 */
	private class DatabaseCopyTask extends AsyncTask<String, Void, String> {

		protected void onPreExecute() {
			SearchableDictionary.COPYING_DATABASE = true;
		}

		@Override
		protected String doInBackground(String... params) {

			// A null result stands for a failed copy.
			String result = null;
			try {
				copyDataBase();
				result = "Success";

			} catch (IOException e) {
				System.out.println("@@@@@@@@ error copying database...");
				e.printStackTrace();
			}
			return result;
		}

		/**
		 * The file is opened and the preferences updated only on success; both flags are cleared
		 * either way.
		 */
		protected void onPostExecute(String result) {
			if (result != null) {
				openDataBase();
				SharedPreferences.Editor editor = settings.edit();
				// Recorded only once the copy is whole, so a failed or cut-short copy is redone.
				editor.putInt("dbversion", DATABASE_VERSION);
				editor.putBoolean("firstTime", false);
				editor.commit();

			}
			SearchableDictionary.COPYING_DATABASE = false;
			SearchableDictionary.UPGRADE_AVAILABLE = false;
		}
	}

	/**
	 * With null criteria it reads the table's sqlite_sequence "seq", the highest autoincrement id
	 * handed out. Otherwise criteria is used as a raw where clause on that table.
	 */
	public Cursor getRandom(String table, String criteria) {
		Cursor mCursor = null;

		if (criteria == null) {
			mCursor = myDataBase.query("sqlite_sequence",
					new String[] { "seq" }, "name=?",
					new String[] { table }, null, null, null, null);
			mCursor.moveToFirst();
		} else {
			mCursor = myDataBase.query(table, new String[] { "_id",
					KEY_WORD, KEY_DEFINITION, "favorite" }, criteria, null,
					null, null, null, null);
			mCursor.moveToFirst();

		}
		return mCursor;
	}

	/**
	 * For example " Apple" becomes the table "a" with the pattern "apple%", while "9lives" uses
	 * the table "_". An empty or blank query returns null.
	 */
	public Cursor getSuggestions(String query) {
		Cursor mCursor = null;
		query = query.trim();

		if (query.length() >= 1) {
			// A local table: the shared DB_Table is left as the callers set it.
			String table = "" + query.toLowerCase().charAt(0);
			if (table.matches("[^a-z]")) {
				table = "_";
			}
			String sqlSearch = KEY_WORD + " like ?";
			// A tapped suggestion hands its row's letter on as the intent's extra data.
			mCursor = myDataBase.query(true, table, new String[] { "_id",
					KEY_WORD, SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID,
					"char AS " + SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA },
					sqlSearch, new String[] { query.toLowerCase() + "%" },
					null, null, KEY_WORD + " COLLATE NOCASE", null);
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * The id comes from the URI's last segment, so ".../database/42" reads row 42 of the current
	 * DB_Table.
	 */
	public Cursor getWord(Uri url) {
		Cursor mCursor;
		String sqlSearch = "_id=?";
		mCursor = myDataBase.query(true, DB_Table, new String[] { KEY_WORD,
				KEY_DEFINITION, "favorite" }, sqlSearch,
				new String[] { String.valueOf(url.getLastPathSegment()) }, null, null,
				null, null);
		mCursor.moveToFirst();
		return mCursor;
	}

	/**
	 * A "favorite" key marks a bookmark: the key is dropped and the rest inserted into the
	 * favorites table. Otherwise an empty row is inserted first, with the "favorite" column as
	 * null-column hack, and its new id is then written into the row as both _id and the suggestion
	 * intent id. It always returns the given uri.
	 */
	public Uri insert(Uri uri, ContentValues values) {
		if (values.getAsString("favorite") != null) {
			values.remove("favorite");
			myDataBase.insert(FAVORITE_Table, null, values);

		} else {
			long Id = myDataBase.insert(DB_Table, "favorite", null);
			values.put("_id", "" + Id);
			values.put(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID, "" + Id);
			myDataBase.update(DB_Table, values, "_id='" + Id + "'", null);
		}
		return uri;
	}

	/**
	 * Empty because the schema comes from the copied file.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void openDataBase() {
		String mPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(mPath, null, Context.MODE_PRIVATE);
	}

	/**
	 * A non-null config is a word, trimmed: the table comes from its first letter and rows must
	 * match that word exactly. Otherwise where is applied to DB_Table.
	 */
	public void updateRowData(String where, ContentValues values, String config) {
		if (config != null) {
			config = config.trim();
			String table = "" + config.toLowerCase().charAt(0);
			if (table.matches("[^a-z]")) {
				table = "_";
			}
			myDataBase.update(table, values, KEY_WORD + " =?",
					new String[] { config });
		} else {
			myDataBase.update(DB_Table, values, where, null);
		}
	}

	/**
	 * Reads the key as a small encoding. Text before "<search>" is a typed prefix, and text after
	 * the last "<filter>" (8 characters long) is a filter. For example "ab<search><filter>abc"
	 * searches "abc%" because the filter starts with the prefix. The search branches leave
	 * DB_Table as it was, while the plain-letter branch sets it, e.g. "Bxyz" picks table "b" with
	 * char='b'. A non-null type returns only _id, and an empty key returns null.
	 */
	public Cursor wordList(String key, String type) {

		Cursor mCursor = null;
		key = key.trim();
		boolean search = false;
		if (key.indexOf("<search>") != -1) {
			search = true;
		}

		String sqlSearch = null;
		String[] sqlArgs = null;

		if (key.length() >= 1) {

			if (search) {
				int filterIndex = key.indexOf("<filter>");
				if (filterIndex != -1) {
					int index = key.lastIndexOf("<filter>") + 8;
					String lowerCase1 = key.substring(index).toLowerCase();
					if (lowerCase1.startsWith(key.substring(0, key
							.indexOf("<search>")))) {
						sqlSearch = KEY_WORD + " like ?";
						sqlArgs = new String[] { key.substring(key
								.lastIndexOf("<filter>") + 8) + "%" };
					} else {
						sqlSearch = KEY_WORD + " like ?";
						sqlArgs = new String[] { key.substring(0,
								key.indexOf("<search>")).toLowerCase() + "%" };
					}
				} else {
					sqlSearch = KEY_WORD + " like ?";
					sqlArgs = new String[] { key.substring(0,
							key.indexOf("<search>")).toLowerCase() + "%" };
				}
			} else {
				int filterIndex = key.indexOf("<filter>");
				if (filterIndex != -1) {
					// Keys starting "al" take the char from the filter's first letter instead of
					// the key's.
					if (key.toLowerCase().startsWith("al")) {
						String lowerCase1 = key.substring(
								key.lastIndexOf("<filter>") + 8).toLowerCase();
						if (lowerCase1.length() > 0) {
							sqlSearch = "char=? and " + KEY_WORD + " like ?";
							sqlArgs = new String[] {
									String.valueOf(lowerCase1.toLowerCase().charAt(0)),
									key.substring(key.lastIndexOf("<filter>") + 8) + "%" };
						}

					} else {
						String lowerCase1 = key.substring(
								key.lastIndexOf("<filter>") + 8).toLowerCase();
						sqlSearch = "char=? and " + KEY_WORD + " like ?";
						sqlArgs = new String[] {
								String.valueOf(key.toLowerCase().charAt(0)),
								lowerCase1 + "%" };
					}
				} else if (key.toLowerCase().startsWith("fav")) {
					sqlSearch = "favorite='fav'";
				} else {
					DB_Table = ""+key.toLowerCase().charAt(0);
					sqlSearch = "char=?";
					sqlArgs = new String[] { DB_Table };
							// Non-letters share table "_", whose rows are marked with char '#'.
							if (DB_Table.matches("[^a-z]")) {
								DB_Table = "_";
								sqlSearch = "char='#'";
								sqlArgs = null;
							}
				}

			}

			if (type == null)
				mCursor = myDataBase.query(true, DB_Table, new String[] {
					"_id", KEY_WORD }, sqlSearch, sqlArgs, null, null, KEY_WORD +" COLLATE NOCASE", null);
			else
				mCursor = myDataBase.query(true, DB_Table, new String[] {
						"_id" }, sqlSearch, sqlArgs, null, null, KEY_WORD +" COLLATE NOCASE", null);
			mCursor.moveToFirst();
		}
		return mCursor;
	}
}
