/*
 * A fragment that shows fixed help text about page navigation, the menu, contents, go-to and
 * bookmarks. It renders that text from HTML into the help_view TextView of help_layout.
 */
package com.lorrorix.advancedenglish.free;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.Fragment;
import org.holoeverywhere.widget.TextView;

public class HelpActivity extends Fragment {

	String helptext="<b>Navigation:</b><br/>"+"\u2022Flick right to left for next page, left to right for previous<br/>"+
	"\u2022Tap on the right side of the screen for next page and left side for previous page<br/>"+
	"\u2022Turn pages using Volume keys<br/><br/>"+
	"<b>Menu:</b><br/>Either press menu key or tap in the centre to get access<br/><br/>"+
	"<b>Table of Content:</b><br/>Click to navigate the book by chapters<br/><br/>"+
	"<b>Go To:</b><br/>Click to land on a specific page by providing its number<br/><br/>"+
	"<b>Bookmarks</b><br/>"+"\u2022Click to view the bookmarks<br/>"+"\u2022Long press to select the text for creating a bookmark or to share<br/>"+
	"\u2022Long press the bookmark to delete it";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		View rootView = inflater.inflate(R.layout.help_layout, container, false);
		TextView tv =(TextView)rootView.findViewById(R.id.help_view);
		tv.setText(Html.fromHtml(helptext));
		return rootView;
	}
}
