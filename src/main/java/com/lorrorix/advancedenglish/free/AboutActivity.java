/*
 * Fragment that shows a fixed credits text: it inflates the about layout, renders the HTML string
 * into its text view and makes the anchors tappable.
 */
package com.lorrorix.advancedenglish.free;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.Fragment;
import org.holoeverywhere.widget.TextView;

public class AboutActivity extends Fragment{

	/**
	 * The string is HTML rather than plain text. Html.fromHtml turns the br tags into line breaks
	 * and the anchor tags into link spans.
	 */
	String aboutText = "Advanced English is produced by\tSample Studio. " +
			"Visit www.sample-studio.example for more information or email us at support@sample-studio.example " +
			"with any question or concerns.<br/><br/>\n" +
			"All dictionary content is provided by <a href=\"http://en.wiktionary.org\">Wiktionary</a> " +
			"under <a href=\"http://creativecommons.org/licenses/by-sa/3.0/\">CC-BY-SA License 3.0</a> " +
			"and <a href=\"http://www.gnu.org/copyleft/fdl.html\">GFDL</a>";

	@Override 
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle saveInstanceState){
		// attachToRoot is false because the framework attaches the returned view to the container
		// itself.
		View v = inflater.inflate(R.layout.about_layout, container,false);


		TextView textView = (TextView)v.findViewById(R.id.about_view);
		textView.setText(Html.fromHtml(aboutText));
		// Without LinkMovementMethod the link spans are styled but taps on them do nothing.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		return v;
	}
};
