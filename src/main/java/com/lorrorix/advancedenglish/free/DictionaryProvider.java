/*
 * Serves the dictionary through a ContentProvider by routing URIs to the adapter. ".../database"
 * lists entries, ".../database/<id>" reads one, and the two suggestion paths feed search
 * suggestions. Standard query arguments carry other meanings: selection, selectionArgs and
 * sortOrder choose between bookmarks, word lists and random reads. One adapter is made in
 * onCreate, so opening or copying the database starts with the provider.
 */
package com.lorrorix.advancedenglish.free;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

public class DictionaryProvider extends ContentProvider {
	String TAG = "DictionaryProvider";
	public static String AUTHORITY = "com.lorrorix.advancedenglish.free.DictionaryProvider";
	public static final String WORDS_MIME_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE
			+ "/vnd.lorrorix";
	public static final String DEFINITION_MIME_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE
			+ "/vnd.lorrorix";
	/**
	 * Built during static initialisation from AUTHORITY, declared above it; the match codes are
	 * compile-time constants, so their later declaration does not matter.
	 */
	private static final UriMatcher sURIMatcher = buildUriMatcher();
	private static final int SEARCH_WORDS = 0;
	private static final int GET_WORD = 1;
	private static final int SEARCH_SUGGEST = 2;


	DBAdapter db = null;
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
			+ "/database");

private Cursor bookmarkList(String key) {
		return db.bookmarkList(key);


}

	/**
	 * "#" matches only a numeric id segment, while "*" matches any typed text after the suggestion
	 * path.
	 */
	private static UriMatcher buildUriMatcher() {
        UriMatcher matcher =  new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(AUTHORITY, "database", SEARCH_WORDS);
        matcher.addURI(AUTHORITY, "database/#",GET_WORD);

        // Suggestion queries come either without or with the typed text appended
        matcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY, SEARCH_SUGGEST);

        matcher.addURI(
            AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY + "/*", SEARCH_SUGGEST);

        return matcher;
    }
private Cursor getRandom(String table, String criteria) {
	return db.getRandom(table, criteria);

}

private Cursor getSuggestions(String query) {
	return db.getSuggestions(query);

}

	private Cursor getWord(Uri url) {
		return db.getWord(url);
	}
	private Cursor wordList(String search, String type) {
		return db.wordList(search, type);
	}

	@Override
	public int delete(Uri url, String where, String[] whereArgs) {
		return db.delete(url, where, whereArgs);
	}

	/**
	 * Unmatched URIs throw rather than returning null.
	 */
	@Override
	public String getType(Uri url) {

		String type = null;
		switch (sURIMatcher.match(url)) {

		case SEARCH_WORDS:
			type = WORDS_MIME_TYPE;
			break;
		case GET_WORD:
			type = DEFINITION_MIME_TYPE;
			break;
		case SEARCH_SUGGEST:
			type = SearchManager.SUGGEST_MIME_TYPE;
			break;
		default:
			throw new IllegalArgumentException("Unknown URL " + url);
		}
		return type;
	}

	/**
	 * Returns the given url whatever the adapter returns.
	 */
	@Override
	public Uri insert(Uri url, ContentValues values) {
		db.insert(url, values);
		return url;
	}

	@Override
	public boolean onCreate() {
		db = new DBAdapter(getContext().getApplicationContext());
		return true;
	}

	/**
	 * The projection is ignored because each adapter method picks its own columns.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Cursor cursor;
        switch (sURIMatcher.match(uri)) {
        	case SEARCH_WORDS:
		      	// With null selectionArgs, selection is the bookmark key; otherwise
		      	// selectionArgs[0] is the wordList key and sortOrder its type.
		      	if (selectionArgs == null)
		    	 cursor = bookmarkList(selection);
		      	else
				cursor = wordList(selectionArgs[0], sortOrder);
		      	break;
        	case GET_WORD:
		      	// A non-null sortOrder names the table for getRandom, with selection as its
		      	// criteria.
		      	if (sortOrder != null)
		    	 cursor = getRandom(sortOrder, selection);
		      	else
			     cursor = getWord(uri);
        		break;
            case SEARCH_SUGGEST:
            {
                if (selectionArgs == null) {
                    throw new IllegalArgumentException(
                        "selectionArgs must be provided for the Uri: " + uri);
                }
                cursor = getSuggestions(selectionArgs[0]);
                break;
            }
            default:
                throw new IllegalArgumentException(
                    "Unknown Uri: " + uri);
        }
        return cursor;
	}

	/**
	 * Single quotes in the id are doubled, e.g. "it's" becomes "it''s", before it is quoted into
	 * the _id clause. The where parameter is passed on as the adapter's word, so a non-null where
	 * updates by word and ignores the id. It always returns 1.
	 */
	@Override
	public int update(Uri url, ContentValues values, String where, String[] whereArgs) {
		   String primaryKey = String.valueOf(url.getLastPathSegment()).replace("'", "''");
		   db.updateRowData("_id='" + primaryKey + "'", values, where);
		return 1;
	}
}
