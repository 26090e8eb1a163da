/*
 * Checks the info screen and its two text fragments. A helper finds a button by its label in the
 * row that sits second in the about text's parent layout. The tests check the about text's link
 * handling and the market: Uris that the More and Rate buttons start. They also check the opening
 * text each fragment shows once both are added to a host Info activity.
 */
package com.lorrorix.advancedenglish.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {
	static Button button(Info info, String text) {
		// The about text's parent holds the button row at child index 1; every child of that row
		// is cast to Button, so any other kind of child would fail the cast.
		android.view.ViewGroup row = (android.view.ViewGroup) info.findViewById(R.id.about_view).getParent();
		row = (android.view.ViewGroup) row.getChildAt(1);
		for (int i = 0; i < row.getChildCount(); i++)
			if (((Button) row.getChildAt(i)).getText().toString().equals(text))
				return (Button) row.getChildAt(i);
		// When no label matches, the test fails with the missing label in the message.
		throw new AssertionError("no button " + text);
	}

	@Test
	public void infoLinksAndMarketButtons() {
		Info info = Robolectric.buildActivity(Info.class).setup().get();
		TextView about = (TextView) info.findViewById(R.id.about_view);
		assertTrue(about.getText().toString().startsWith("Download & save:"));
		// LinkMovementMethod is what lets the URLSpan links in the text respond to taps.
		assertTrue(about.getMovementMethod() instanceof LinkMovementMethod);
		URLSpan[] links = ((Spanned) about.getText()).getSpans(0, about.length(), URLSpan.class);
		assertEquals("http://en.wiktionary.org", links[0].getURL());

		button(info, "More").performClick();
		// Each click starts one activity; getNextStartedActivity removes it from the queue, so the
		// Rate check below reads its own intent.
		assertEquals("market://search?q=pub:Lorrorix", shadowOf(info).getNextStartedActivity().getDataString());
		button(info, "Rate").performClick();
		assertEquals("market://details?id=com.lorrorix.advancedenglish.free", shadowOf(info).getNextStartedActivity().getDataString());
	}

	@Test
	public void aboutAndHelpFragmentsShowTheirTexts() {
		Info host = Robolectric.buildActivity(Info.class).setup().get();
		AboutActivity about = new AboutActivity();
		HelpActivity help = new HelpActivity();
		// commitNow attaches both fragments at once, so their views exist for the lookups below.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, about).add(android.R.id.content, help).commitNow();
		String aboutText = ((TextView) about.getView().findViewById(R.id.about_view)).getText().toString();
		assertTrue(aboutText.startsWith("Advanced English is produced by"));
		String helpText = ((TextView) help.getView().findViewById(R.id.help_view)).getText().toString();
		assertTrue(helpText.startsWith("Navigation:\n"));
	}
}
