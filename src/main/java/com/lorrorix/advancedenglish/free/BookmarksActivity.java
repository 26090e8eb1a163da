/*
 * Lists bookmarked words loaded from DictionaryProvider through a CursorLoader with id 0, showing
 * a progress view until the first load arrives. Tapping a row opens the pager activity at that
 * position. A long press starts a multi-select action mode. Its delete action shows a refresh
 * dialog, updates and deletes the checked rows, then restarts the loader. The next onLoadFinished
 * dismisses the dialog.
 */
package com.lorrorix.advancedenglish.free;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.view.ActionMode;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.lorrorix.advancedenglish.free.dialogfragments.ListRefreshDialogFragment;

import org.holoeverywhere.app.Fragment;
import org.holoeverywhere.app.ListActivity;
import org.holoeverywhere.widget.ListView;
import org.holoeverywhere.widget.TextView;

@SuppressLint("NewApi")
public class BookmarksActivity extends ListActivity implements LoaderManager.LoaderCallbacks{


	/**
	 * Set only when a delete starts, so onLoadFinished dismisses the dialog only on the reload
	 * that follows a delete. It is then cleared.
	 */
	boolean deleteFlag = false;
	SimpleCursorAdapter mAdapter;
	View progressIndicator;
	private TextView mStandardEmptyView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Holo_Demo_Theme_Light_DarkActionBar);
		super.onCreate(savedInstanceState);

		// Each row binds the provider's SUGGEST_COLUMN_TEXT_1 column into text1. The cursor is
		// null until the loader delivers one.
		String[] fromColumns = {SearchManager.SUGGEST_COLUMN_TEXT_1};
		int[] toViews = {android.R.id.text1};
		// Use a SimpleCursorAdapter for showing the
		// word of each bookmarked item.
		mAdapter = new SimpleCursorAdapter(this,
				R.layout.simple_list_item_activated_1,
				null,
				fromColumns,
				toViews,
				0);

		setListAdapter(mAdapter);

		ListView list = getListView();

		// A long press enters an action mode driven by ModeCallback. The checked rows it collects
		// are what showDialog acts on.
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
		list.setMultiChoiceModeListener(new ModeCallback());
		list.setFastScrollEnabled(true);
		list.setFastScrollAlwaysVisible(false);

		progressIndicator = findViewById(R.id.progressContainer);
		mStandardEmptyView= (TextView)findViewById(R.id.internalEmpty);
		mStandardEmptyView.setText("No bookmarks");
		mStandardEmptyView.setVisibility(View.GONE);
		progressIndicator.setVisibility(View.VISIBLE);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Bookmarks");
		getSupportLoaderManager().initLoader(0,null,this);
	}

	@Override
	public Loader onCreateLoader(int id, Bundle args) {

		// restart() reuses this same loader id 0 to reload after a delete.
		return new CursorLoader(this, DictionaryProvider.CONTENT_URI,null,"",null,null);
	}
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Intent intent = new Intent(this.getBaseContext(),BookmarkDefinationFragmentActivity.class);
		// The position is passed as is. The pager activity queries the same URI with the same
		// arguments and turns to this index.
		intent.putExtra("Position", position);
		startActivity(intent);
	}
	@Override
	public void onLoadFinished(Loader loader, Object data) {
		// The raw LoaderCallbacks interface delivers an Object, so it is cast and forwarded to the
		// typed overload.
		onLoadFinished((Loader<Cursor>) loader,(Cursor)data);

	}




	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		// Swap the new cursor in. (The framework will take care of closing the
		// old cursor once we return.)
		mAdapter.swapCursor(data);
		// The empty-state text appears once a load returns zero rows.
		if(data.getCount() == 0)
			mStandardEmptyView.setVisibility(View.VISIBLE);
		if(progressIndicator.getVisibility() == View.VISIBLE)
			progressIndicator.setVisibility(View.GONE);
		// A post-delete reload has arrived, so the refresh dialog can go.
		if(deleteFlag)
		{
			removeDialog();
			deleteFlag = false;
		}
	}

	@Override
	public void onLoaderReset(Loader loader) {
		mAdapter.swapCursor(null);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// app icon in action bar clicked; close this screen
			finish();
			break;
		default:
			break;
		}

		return true;
	}

	@Override
	public boolean onSearchRequested() {
		return true;
	}

	public void removeDialog()
	{
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		Fragment prev = (Fragment) getSupportFragmentManager().findFragmentByTag("dialog");
		if (prev != null) {
			ft.remove(prev);
			// This runs from a loader callback that can arrive after state is saved. A plain
			// commit would throw there.
			ft.commitAllowingStateLoss();
		}
	}

	public void restart(){
		getSupportLoaderManager().restartLoader(0,null,this);
	}
	public void showDialog()
	{
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		Fragment prev = (Fragment) getSupportFragmentManager().findFragmentByTag("dialog");
		if (prev != null) {
			ft.remove(prev);
		}


		// Create and show the dialog.
		ListRefreshDialogFragment newFragment = new ListRefreshDialogFragment();
		Bundle args = new Bundle();
		args.putString("text", "Refreshing List");
		newFragment.setArguments(args);
		newFragment.show(ft,"dialog");

		// Checked positions are read here, before any row changes, while they still match the
		// list's current cursor.
		SparseBooleanArray checked = getListView().getCheckedItemPositions();
		Uri uri = Uri.withAppendedPath(DictionaryProvider.CONTENT_URI, "23");
		ContentValues values = new ContentValues();
		values.put("favorite", (String)null);
		for (int i = 0; i < checked.size(); i++) {
			// A row checked and then unchecked stays in the array as false.
			if (!checked.valueAt(i))
				continue;
			// Column 1 of the row is read as the word and passed as the update's selection string.
			String word = ((Cursor)getListView().getItemAtPosition(checked.keyAt(i))).getString(1);
			getContentResolver().update(uri, values, word ,null);
		}

		// Checked ids come from the adapter's stable ids, which a cursor adapter takes from the
		// _id column. Each id gets its own delete call.
		long[] ids = getListView().getCheckedItemIds();
		for(int i = 0 ; i < ids.length; i++)
		{
			getContentResolver().delete(DictionaryProvider.CONTENT_URI,"_id='"+ids[i]+"'",null);	
		}
		// The reload this triggers ends in onLoadFinished, which removes the dialog because
		// deleteFlag is set.
		restart();
	}

	private class ModeCallback implements ListView.MultiChoiceModeListener {

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			switch (item.getItemId()) {
			case R.id.delete:
				// The flag must be set before showDialog, since showDialog already restarts the
				// loader.
				deleteFlag = true;
				showDialog();
				// The action mode is finished only after showDialog has read the checked items.
				mode.finish();
				break;
			}
			return true;
		}

		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			mode.setTitle(R.string.delete);
			getMenuInflater().inflate(R.menu.list_select_menu, menu);
			return true;
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {
			
		}
		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			return true;
		}

		@Override
		public void onItemCheckedStateChanged(ActionMode mode, int position,
				long id, boolean checked) {
			// The subtitle uses the total checked count, not the row that just changed. For
			// example, a count of 3 gives "3 words selected".
			int checkedCount = getListView().getCheckedItemCount();
			switch (checkedCount) {
			case 0:
				mode.setSubtitle(null);
				break;
			case 1:
				mode.setSubtitle("1 word selected");
				break;
			default:
				mode.setSubtitle(""+checkedCount + " words selected");
				break;
			}
		}
	}
}
