/*
 * Shows an about screen. onCreate applies a theme, loads the layout, turns on the action-bar up
 * arrow and renders a fixed HTML string with tappable links. Two click handlers send ACTION_VIEW
 * intents with market URIs: one opens a publisher search, the other opens this package's store
 * listing. Pressing the up arrow finishes the activity, and search requests are swallowed.
 */
package com.lorrorix.advancedenglish.free;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;

import org.holoeverywhere.app.Activity;
import org.holoeverywhere.widget.TextView;

public class Info extends Activity
{
	/**
	 * HTML markup parsed by Html.fromHtml in onCreate; the anchor tags only respond to taps
	 * because onCreate also sets LinkMovementMethod on the view.
	 */
	String aboutText="<b>Download & save:</b> If a word is not available in the database, download by keying it in the search option available on the home page and save it for future reference<br/>" +
			"<br/><b>Delete:</b> If you wish to remove a word from the word list then long press it to delete" +
			"<br/><br/>Advanced English is produced by Example Apps. Visit www.exampleapps.example for more information or email us at support@exampleapps.example with any query or concern.<br/>" +
			"<br/>\nAll dictionary content is provided by <a href=\"http://en.wiktionary.org\">Wiktionary</a> under <a href=\"http://creativecommons.org/licenses/by-sa/3.0/\">CC-BY-SA License 3.0</a> and <a href=\"http://www.gnu.org/copyleft/fdl.html\">GFDL</a>";
	
	public void MoreClicked(View v)
	{
		Intent i = new Intent(Intent.ACTION_VIEW);
		// If no installed app handles the market scheme, startActivity throws
		// ActivityNotFoundException.
		i.setData(Uri.parse("market://search?q=pub:Lorrorix"));
		startActivity(i);
		
	}
	public void RateClicked(View v)
	{
		Intent i = new Intent(Intent.ACTION_VIEW);
		// getPackageName makes the details link point at this app's own listing.
		i.setData(Uri.parse("market://details?id=" + getPackageName() ));
		startActivity(i);
		
	}
	
	@Override
	public boolean onSearchRequested() {
		// Returning true without calling super keeps the system search UI from appearing.
		return true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The theme is set before super.onCreate so views inflated afterwards use it.
		setTheme(R.style.Holo_Demo_Theme_Light_DarkActionBar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_layout);
		ActionBar bar = getSupportActionBar();
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setTitle("Info");
		TextView about = (TextView)findViewById(R.id.about_view);
		about.setText(Html.fromHtml(aboutText));
		about.setMovementMethod(LinkMovementMethod.getInstance());
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
	        case android.R.id.home:
	            this.finish();
	            return true;
	        }
	    // Every item is reported as handled, whether or not it matched a case.
	    return true;
	}
}
