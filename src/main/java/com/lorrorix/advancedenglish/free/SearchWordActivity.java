/*
 * Shows a word and its definition passed in the intent extras "Title" and "Definition", with the
 * audio button hidden. The save menu item calls addToDatabase. That method picks a table from the
 * word's first character, inserts the word through DictionaryProvider, shows a toast naming the
 * word list and finishes.
 */
package com.lorrorix.advancedenglish.free;

import android.content.ContentValues;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import org.holoeverywhere.app.Activity;
import org.holoeverywhere.widget.TextView;
import org.holoeverywhere.widget.Toast;

public class SearchWordActivity extends Activity
{
	String title, definition;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setTheme(R.style.Holo_Demo_Theme_Light_DarkActionBar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookmark_word_defination_fragment_layout);
		
		// Requires the launching intent to carry extras; getExtras returns null otherwise.
		Bundle b = getIntent().getExtras();
		title = b.getString("Title");
		definition = b.getString("Definition");
		
		TextView tv1 = (TextView) findViewById(R.id.text1);
		TextView tv2 = (TextView) findViewById(R.id.text2);
		
		tv1.setText(Html.fromHtml("<b>"+title+"</b>"));
		tv2.setText(Html.fromHtml(definition));
		
		ImageButton audioBtn = (ImageButton)findViewById(R.id.audioButton);
		audioBtn.setVisibility(View.GONE);
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.searchword_save_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				finish();
				break;

			case R.id.save:
				addToDatabase("");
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
	
	public void addToDatabase(String word)
	{
		String alphabet ="";
		ContentValues values = new ContentValues();
		// Requires a non-empty title; charAt(0) throws on an empty string.
		alphabet=""+title.toLowerCase().charAt(0);
		
		/*if a word starts other than alphabet like a number or a symbol, store
		it in the # word list*/
		if(alphabet.matches("[^a-z]"))
		{
			values.put("char", "#");
			alphabet="_";
		}
		else
		{
			values.put("char", alphabet);
		}
		values.put("suggest_text_1", title);
		values.put("suggest_text_def", definition);
		// The static table name must be set before the insert that follows.
		DBAdapter.DB_Table = alphabet;
		getContentResolver().insert(DictionaryProvider.CONTENT_URI, values);
		// Lists other than "_" are named by their letter in upper case; "_" is shown as "#".
		if(!alphabet.equals("_"))
			Toast.makeText(this, title +" "+getString(R.string.saved_in_mywords)+" "+ alphabet.toUpperCase() +" word list", Toast.LENGTH_SHORT).show();
		else
			Toast.makeText(this, title +" "+getString(R.string.saved_in_mywords)+" "+ "#" +" word list", Toast.LENGTH_SHORT).show();
		finish();
	}
}
