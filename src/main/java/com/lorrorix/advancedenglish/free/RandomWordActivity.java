/*
 * Shows one randomly chosen dictionary entry. RandomWordGenerator picks one of 27 single-character
 * table names in the background. It asks the content provider for that table's highest _id, draws
 * ids until one matches a row, and passes the row's four columns to loadRandom on the UI thread.
 * loadRandom stores them in fields, inflates the entry view with a speak button and a star
 * checkbox, and refreshes the share intent. Star toggles write through DictionaryProvider after
 * setting the static DBAdapter.DB_Table. The fields are saved to the bundle so a recreated
 * activity redraws the same entry. The share provider is carried over as the non-configuration
 * instance.
 */
package com.lorrorix.advancedenglish.free;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.Locale;
import java.util.Random;
import java.util.Vector;

import org.holoeverywhere.app.Activity;
import org.holoeverywhere.widget.CheckBox;
import org.holoeverywhere.widget.TextView;
import org.holoeverywhere.widget.Toast;

public class RandomWordActivity extends Activity implements TextToSpeech.OnInitListener
{	
	public String title,definition;
	String id,favorite;
	private int mIdNumber;
	/**
	 * Index 0 is "_", the table name SearchWordActivity uses for words that do not start with a
	 * letter; the other 26 are a to z.
	 */
	private CharSequence[] items = {"_","a","b","c","d","e","f","g","h","i","j","k","l","m","n","o","p","q","r","s","t","u","v","w","x","y","z" };
	String selectedTable;
	private final String TAG = "WordActivity";
	ShareActionProvider actionProvider;
	
	boolean isStarChecked = false;
	
	private TextToSpeech tts;

	private Intent createShareIntent()
	{
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		// The HTML is parsed, then turned back into plain text by the string concatenation, so
		// tags such as the bold never reach the recipient.
		shareIntent.putExtra(Intent.EXTRA_TEXT, ""+Html.fromHtml("<b>"+title+"</b>"+definition));
		return shareIntent;
	}

	public void OnAudioButtonClicked(String word)
	{
		// The flag is static and written by onInit; until this instance's engine has initialised,
		// it holds whatever value was last stored.
		if(WordDefinationFragmentActivity.ttsInstalled)
		{
			tts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
		}
		else
		{
			Toast.makeText(this, "Please install Text-to-Speech", Toast.LENGTH_SHORT).show();
		}
	}
	
	public void addToFavorite()
	{
		// The static table name is assigned before both provider calls so they refer to the table
		// this word came from.
		DBAdapter.DB_Table = selectedTable;
		ContentValues values = new ContentValues();
		values.put("favorite", "fav");
		// Marks the row with this _id as a favourite, then inserts a separate row built from the
		// same values, so that row also carries favorite "fav".
		Uri uri = Uri.withAppendedPath(DictionaryProvider.CONTENT_URI, ""+mIdNumber);
		getContentResolver().update(uri, values, null, null);
		values.put("suggest_text_1", title);
		values.put("suggest_text_def", definition);
		getContentResolver().insert(DictionaryProvider.CONTENT_URI, values);
	}
	
	public void loadRandom(String id,final String word, String defination, String favorite)
	{
		this.id = id;
		// Throws NumberFormatException if id is not numeric; here it is the text of column 0 from
		// the query.
		this.mIdNumber = Integer.parseInt(id);
		this.title = word;
		this.definition = defination;
		this.favorite = favorite;
		
		LinearLayout layout=(LinearLayout)findViewById(R.id.parentView);
		// Clears the previous entry so only one is ever shown.
		layout.removeAllViews();
		ViewGroup r=(ViewGroup) getLayoutInflater().inflate(R.layout.word_defination_fragment_layout, layout,false);
		layout.addView(r);
		
		final TextView text1=(TextView)r.findViewById(R.id.text1);
		TextView text2=(TextView)r.findViewById(R.id.text2);
		
		ImageButton audioButton = (ImageButton)r.findViewById(R.id.audioButton);
		audioButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				OnAudioButtonClicked(word);
			}
		});
		
		text1.setText(Html.fromHtml("<b>"+word+"</b>"));
		text2.setText(Html.fromHtml(defination));
		
		CheckBox checkBox = (CheckBox)r.findViewById(R.id.star);
		// Compared against the text "null" because onPostExecute builds its strings with ""+, so a
		// SQL NULL column arrives as "null", which means not a favourite.
		if(favorite.equals("null"))
			checkBox.setChecked(false);
		else
			checkBox.setChecked(true);
		checkBox.setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View v)
			{
				starClicked(v);
			}
		});
		
		// Before the menu exists the provider is null, and onCreateOptionsMenu sets the intent
		// itself.
		if (actionProvider != null)
		{
			actionProvider.setShareIntent(createShareIntent());
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Holo_Demo_Theme_Light_DarkActionBar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.random_word_layout);
		tts= new TextToSpeech(this, this);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// On first creation, or on a recreation before any word was shown, a random word is
		// fetched. Otherwise the saved fields are shown again without a query, and the share
		// provider is the one retained from the previous instance.
		if(savedInstanceState==null || savedInstanceState.getString("id")==null)
		{
			RandomWordGenerator generator = new RandomWordGenerator();
			generator.execute("");
		}
		else
		{
			// The provider retained from the previous instance replaces the menu's one until
			// onCreateOptionsMenu runs again.
			Object customNonConf = getLastCustomNonConfigurationInstance();
			if (customNonConf != null)
			{
			    actionProvider = (ShareActionProvider) customNonConf;
			}
			
			selectedTable = savedInstanceState.getString("table");
			loadRandom(savedInstanceState.getString("id"), savedInstanceState.getString("title"), savedInstanceState.getString("definition"), savedInstanceState.getString("favorite"));
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// id stays null until a word has loaded, and onCreate checks exactly that to choose
		// between a new query and a redraw.
		outState.putString("id", this.id);
		outState.putString("title", this.title);
		outState.putString("definition", this.definition);
		outState.putString("favorite", this.favorite);
		outState.putString("table", this.selectedTable);
	}
	
	@Override
	public boolean onSearchRequested() {
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
			{
				finish();
				return true;
			}
			case R.id.random:
			{
				RandomWordGenerator generator = new RandomWordGenerator();
				generator.execute("");
				return true;
			}
		}
		return true;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
	    // Inflate menu resource file.
	    getMenuInflater().inflate(R.menu.random_word_menu, menu);
	    MenuItem shareItem = menu.findItem(R.id.menu_item_share_action_provider_action_bar);
	    actionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(shareItem);
	    actionProvider.setShareHistoryFileName("share_history.xml");
	    actionProvider.setShareIntent(createShareIntent());
	    return true;
	}
	
	@Override
	public Object onRetainCustomNonConfigurationInstance()
	{
	    // Handed back through getLastCustomNonConfigurationInstance in onCreate after a
	    // configuration change.
	    return actionProvider;
	}
	
	@Override
	protected void onDestroy()
	{
		// Stops speech and releases the engine before the activity goes away.
		if (tts != null)
		{
			tts.stop();
			tts.shutdown();
		}
		super.onDestroy();
	}
	
	public void removeFromFavorite()
	{
		DBAdapter.DB_Table = selectedTable;
		ContentValues values = new ContentValues();
		// The cast picks the put(String, String) overload so the column is cleared to NULL.
		values.put("favorite", (String)null);
		Uri uri = Uri.withAppendedPath(DictionaryProvider.CONTENT_URI, ""+mIdNumber);
		getContentResolver().update(uri, values, null, null);
		// Single quotes are doubled for the SQL literal: "o'clock" becomes
		// suggest_text_1='o''clock'.
		getContentResolver().delete(DictionaryProvider.CONTENT_URI, "suggest_text_1='"+title.replaceAll("'", "''")+"'", null);
	}
	
	public void starClicked(View v)
	{
		// The click has already toggled the box, so isChecked gives the new state.
		CheckBox chb = (CheckBox)v;
		if(chb.isChecked())
		{
			addToFavorite();
		}
		else
		{
			removeFromFavorite();
		}
	}
	
	public class RandomWordGenerator extends AsyncTask<String, Void, Vector>
	{
		Random random = new Random();
		int noOfRows;
		int id;
		// The task's own table: the shown word's table changes only with the word, in onPostExecute.
		String selectedTable;
		@Override
		protected void onPreExecute() {}
		
		@Override
		protected Vector doInBackground(String... params)
		{
			Vector v = new Vector();
			// For example, temp 0 selects table "_" and temp 1 selects "a".
			int temp = random.nextInt(items.length);
			selectedTable = ""+items[temp];
			
			// The table name travels in the sortOrder argument, and the first query returns the
			// table's highest _id in column 0.
			Uri uri = Uri.withAppendedPath(DictionaryProvider.CONTENT_URI, 23+"");
			
			Cursor cursor = getContentResolver().query(uri, null, null, null, selectedTable);
			noOfRows = cursor.getInt(0);
			cursor.close();
			int flag = 0;
			// Draws an _id from 1 to noOfRows and retries until a matching row exists. noOfRows
			// must be positive for nextInt.
			while(flag==0)
			{
				// With noOfRows 500 the draw is from 1 to 500; ids with no row cause another
				// query.
				temp = random.nextInt(noOfRows) + 1;
				cursor = getContentResolver().query(uri, null, "_id='"+temp+"'", null, selectedTable);
				if(cursor.getCount()>0)
				{
					cursor.moveToFirst();
					// Column order is id, word, definition, favorite, matching loadRandom's
					// parameters.
					v.add(cursor.getString(0));
					v.add(cursor.getString(1));
					v.add(cursor.getString(2));
					v.add(cursor.getString(3));
					flag=1;
				}
				cursor.close();
			}
			return v;
		}
		
		@Override
		protected void onPostExecute(Vector v)
		{
			// Assigned on the UI thread at the same moment the word is shown, so table and word
			// stay paired.
			RandomWordActivity.this.selectedTable = selectedTable;
			if(v.size()>0)
			loadRandom(""+v.elementAt(0),""+v.elementAt(1),""+v.elementAt(2),""+v.elementAt(3));				
		}
	}
	
	@Override
	public void onInit(int status)
	{
		if (status == TextToSpeech.SUCCESS)
		{
		    // Missing or unsupported UK English data sets the shared flag to false, so speech
		    // requests show a toast instead.
		    int result = tts.setLanguage(Locale.UK);
		    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
		    {
		    	WordDefinationFragmentActivity.ttsInstalled = false;
		    }
		    else
		    {
		    	WordDefinationFragmentActivity.ttsInstalled = true;
		    }
		}
		else
		{
		    // Initialization failed.
			WordDefinationFragmentActivity.ttsInstalled = false;
		}
	}
}
