/*
 * Stand-in for HoloEverywhere's ListActivity: an Activity whose content holds a
 * org.holoeverywhere.widget.ListView (android:id/list), by default the library's list_content
 * layout with its progress view and empty text; a tap on a row calls onListItemClick.
 */
package org.holoeverywhere.app;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import org.holoeverywhere.R;
import org.holoeverywhere.widget.ListView;

public class ListActivity extends Activity {
	private ListView mList;

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		mList = (ListView) findViewById(android.R.id.list);
		if (mList != null) {
			mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					onListItemClick(mList, v, position, id);
				}
			});
		}
	}

	public ListView getListView() {
		if (mList == null) {
			setContentView(R.layout.list_content);
		}
		return mList;
	}

	public void setListAdapter(ListAdapter adapter) {
		getListView().setAdapter(adapter);
	}

	protected void onListItemClick(ListView l, View v, int position, long id) {
	}
}
