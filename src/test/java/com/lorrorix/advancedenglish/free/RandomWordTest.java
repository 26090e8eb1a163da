package com.lorrorix.advancedenglish.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.CheckBox;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RandomWordTest {
	static String shown(RandomWordActivity random) {
		return WordListTest.text(random.findViewById(R.id.parentView), R.id.text1);
	}

	/** The intent that the share provider of the random word menu hands to the chosen app. */
	static Intent shareIntent(RandomWordActivity random) throws Exception {
		Class<?> model = Class.forName("android.support.v7.widget.ActivityChooserModel");
		Method get = model.getDeclaredMethod("get", android.content.Context.class, String.class);
		Method getIntent = model.getDeclaredMethod("getIntent");
		get.setAccessible(true);
		getIntent.setAccessible(true);
		return (Intent) getIntent.invoke(get.invoke(null, random, "share_history.xml"));
	}

	@Test
	public void randomWordStarsSpeaksSharesAndSurvivesRotation() throws Exception {
		AppHost.startProcess();
		SearchableDictionary home = Robolectric.buildActivity(SearchableDictionary.class).setup().get();
		shadowOf(home).clickMenuItem(R.id.random);
		ActivityController<RandomWordActivity> controller = AppHost.followController(home, RandomWordActivity.class);
		RandomWordActivity random = controller.get();
		AppHost.until(() -> random.title != null);
		String word = shown(random);
		assertTrue(word.length() > 0);
		String definition = WordListTest.text(random.findViewById(R.id.parentView), R.id.text2);
		assertEquals(word + definition, shareIntent(random).getStringExtra(Intent.EXTRA_TEXT));

		random.findViewById(R.id.star).performClick();
		BookmarksActivity bookmarks = Robolectric.buildActivity(BookmarksActivity.class).setup().get();
		AppHost.until(() -> bookmarks.getListView().getCount() == 1);
		assertEquals(word, WordListTest.words(bookmarks.getListView()));

		TextToSpeech tts = AppHost.speechReady();
		random.findViewById(R.id.audioButton).performClick();
		assertEquals(word, shadowOf(tts).getLastSpokenText());

		controller.recreate();
		RandomWordActivity rotated = controller.get();
		assertEquals(word, shown(rotated));
		CheckBox star = rotated.findViewById(R.id.star);
		assertTrue(star.isChecked());
		star.performClick();
		bookmarks.restart();
		AppHost.until(() -> bookmarks.getListView().getCount() == 0);
		assertEquals(0, bookmarks.getListView().getCount());
		star.performClick();
		bookmarks.restart();
		AppHost.until(() -> bookmarks.getListView().getCount() == 1);
		assertEquals(word, WordListTest.words(bookmarks.getListView()));

		for (int tries = 0; tries < 20 && word.equals(shown(rotated)); tries++) {
			shadowOf(rotated).clickMenuItem(R.id.random);
			AppHost.pass(300);
		}
		assertNotEquals(word, shown(rotated));
	}
}
