/*
 * Home screen listing "#" and A to Z. Tapping an entry opens WordListActivity for that entry and
 * shows an interstitial ad if one has loaded. Searches from the action-bar SearchView arrive
 * through onNewIntent. handleIntent sends suggestion clicks to SuggestionWordActivity and typed
 * queries to WordListActivity. On first run, or when the static UPGRADE_AVAILABLE is set,
 * DatabaseCopyTask shows a non-cancelable dialog until the static COPYING_DATABASE becomes false.
 * The options menu opens the other screens or a share chooser.
 */
package com.lorrorix.advancedenglish.free;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ArrayAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lorrorix.advancedenglish.free.dialogfragments.ListRefreshDialogFragment;

import java.lang.reflect.Field;

import org.holoeverywhere.app.Fragment;
import org.holoeverywhere.app.ListActivity;
import org.holoeverywhere.preference.PreferenceManagerHelper;
import org.holoeverywhere.preference.SharedPreferences;
import org.holoeverywhere.widget.ListView;

public class SearchableDictionary extends ListActivity
{
	SharedPreferences settings;
	ProgressDialog mProgressDialog;
	final byte BOOKMARK=0;
	final byte RANDOM=1;
	final byte SEARCH=2;
	final byte TRIVIA=3;
	final byte INFO=4;
	final byte SHARE=5;
	
	final byte AUDIO_DOWNLOAD = 3;
	final byte AUDIO_SAVE = 4;
	final byte DATA_COPY = 5;
	
	/**
	 * Polled by DatabaseCopyTask; the loading dialog stays up while this is true.
	 */
	public static boolean COPYING_DATABASE = false;
	/**
	 * When true, the copy task runs even if this is not the first launch.
	 */
	public static boolean UPGRADE_AVAILABLE = false;
	
	private InterstitialAd interstitialAd;
	@Override
	public boolean onSearchRequested()
	{
		return true;
	}
	public void handleIntent(Intent intent)
	{
		if (Intent.ACTION_VIEW.equals(intent.getAction()))
		{
			// Handle a suggestions click
			Intent i = new Intent(this, SuggestionWordActivity.class);
			i.setData(intent.getData());
			i.putExtra(SearchManager.EXTRA_DATA_KEY, intent.getStringExtra(SearchManager.EXTRA_DATA_KEY));
			startActivity(i);
		}
		else if (Intent.ACTION_SEARCH.equals(intent.getAction()))
		{
			String query = intent.getStringExtra(SearchManager.QUERY);
			Intent i = new Intent(this, WordListActivity.class);
			// A "<search>" suffix is appended to the query: "apple" is sent as "apple<search>".
			i.putExtra("Search", query+"<search>");
			startActivity(i);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		setTheme(R.style.Holo_Theme_Light_DarkActionBar);
		super.onCreate(savedInstanceState);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.adv_Id));
		AdRequest request = new AdRequest.Builder()
		.build();
		interstitialAd.loadAd(request);
		
		// Uses the same preferences file named by Lorrorix.PREFS_NAME.
		settings = PreferenceManagerHelper.wrap(this, Lorrorix.PREFS_NAME, MODE_PRIVATE);
		// Defaults to true, so a missing key counts as a first run.
		if(settings.getBoolean("firstTime",true))
		{
			new DatabaseCopyTask().execute("");
		}
		else if(UPGRADE_AVAILABLE)
		{
			new DatabaseCopyTask().execute("");
		}
		String[] strings={"#","A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
		setListAdapter(
				new ArrayAdapter<String>(this, R.layout.simple_list_item_1, strings));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		try
		{
			// Clears ViewConfiguration's private static sHasPermanentMenuKey so the overflow menu
			// appears in the action bar on devices with a hardware menu key; getDeclaredField
			// throws if the field is absent, and the catch below handles that.
			ViewConfiguration config = ViewConfiguration.get(this);
			
			Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			
			if(menuKeyField != null)
			{
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		}
		catch (Exception e)
		{
			System.out.println("######## error on menu key");
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
	    // Inflate menu resource file.
	    getMenuInflater().inflate(R.menu.home_menu, menu);
	    
	    MenuItem searchItem = menu.findItem(R.id.search);
	    
	    SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
	    SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

	    searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
	    searchView.setIconifiedByDefault(true);
	    searchView.setQueryRefinementEnabled(true);
	    
	    return true;
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		// The label itself, such as "A" or "#", is passed as the selection.
		String letter = "" + l.getItemAtPosition(position);
		Intent intent = new Intent(this, WordListActivity.class);
		intent.putExtra("Selection", letter);
		startActivity(intent);
		// The ad is shown after WordListActivity is started, and only if loading has finished;
		// otherwise nothing extra happens.
		if (interstitialAd.isLoaded())
		{
		      interstitialAd.show();
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent)
	{
		// Stored first so later getIntent calls return this intent.
		setIntent(intent);
		handleIntent(intent);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		Intent i;
		switch (item.getItemId())
		{
			case android.R.id.home:
				finish();
				break;

			case R.id.favorite:
				i = new Intent(this, BookmarksActivity.class);
				startActivity(i);
				break;
			
			case R.id.info:
				i = new Intent(this, Info.class);
				i.putExtra("info", getText(R.string.about));
				startActivity(i);
				break;
				
			case R.id.trivia:
				i = new Intent(this, GenerateTestActivity.class);
				startActivity(i);
				break;
				
			case R.id.share:
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, "Learn English on the go");
				// getPackageName makes the link point at this app's store page.
				intent.putExtra(Intent.EXTRA_TEXT, "Check out "+getString(R.string.app_name)+" on Google Play. You can download the app at http://play.google.com/store/apps/details?id="+getPackageName());
				startActivity(Intent.createChooser(intent, "Share via"));
				break;
				
			case R.id.random:
				i = new Intent(this, RandomWordActivity.class);
				startActivity(i);
		}
		return true;
	}
	private class DatabaseCopyTask extends AsyncTask<String, Void, String>
	{
		@Override
		protected void onPreExecute()
		{
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			// Any dialog already tagged "dialog" is removed in the same transaction so two never
			// stack.
			Fragment prev = (Fragment) getSupportFragmentManager().findFragmentByTag("dialog");
			if (prev != null)
			{
			    ft.remove(prev);
			}
			
			ListRefreshDialogFragment frag = new ListRefreshDialogFragment();
			// Not cancelable, so the user cannot dismiss it while the copy is still running.
			frag.setCancelable(false);
			Bundle b = new Bundle();
			b.putString("text", "Loading database, please wait...");
			frag.setArguments(b);
			frag.show(ft, "dialog");
		}
		
		@Override
		protected String doInBackground(String... params)
		{
			// Wait until the database copy elsewhere has finished
			while(COPYING_DATABASE)
			{
				try
				{
					Thread.sleep(400);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
			
			return null;
		}
		
		@Override
		protected void onPostExecute(String result)
		{
			Fragment prev = (Fragment) getSupportFragmentManager().findFragmentByTag("dialog");
			if (prev != null)
			{
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				ft.remove(prev);
				// Unlike commit, this does not throw if the activity's state has already been
				// saved.
				ft.commitAllowingStateLoss();
			}
		}
	}
}
