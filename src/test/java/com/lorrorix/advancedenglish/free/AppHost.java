/*
 * Drives a Robolectric run the way a device process starts. startProcess creates the provider and
 * waits out the database copy; until and pass let real time elapse for background threads and then
 * drain the main looper. speechReady completes the TextToSpeech start-up that the shadow engine
 * never finishes itself, and follow and followController turn the intent an activity last started
 * into a running activity.
 */
package com.lorrorix.advancedenglish.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The app's process as a device starts it: the manifest's provider is created first (Robolectric
 * would create it only on the first query), then the launcher activity; time passes for the
 * app's background work and the main looper runs what it posted.
 */
public final class AppHost {
	/** Creates the provider as a device does at process start and waits for the database copy. */
	public static void startProcess() {
		// Acquiring and closing a client is enough to create the provider.
		RuntimeEnvironment.getApplication().getContentResolver()
				.acquireContentProviderClient(DictionaryProvider.AUTHORITY).close();
		until(() -> !SearchableDictionary.COPYING_DATABASE);
	}

	/** Lets time pass, 5 s at most, until the app has done what the test waits for. */
	public static void until(BooleanSupplier done) {
		// 250 steps of 20 ms give the 5 s; if the condition never holds the loop just ends, and
		// the caller's assertions fail.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++)
			pass(20);
	}

	/** Lets real time pass for background threads, then runs what they posted to the main looper. */
	public static void pass(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		// Runs everything queued on the main looper, including results that background threads
		// posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The speech engine of the last TextToSpeech reports ready, with UK English installed. */
	public static TextToSpeech speechReady() {
		// UK English is marked available first, so the activity's setLanguage(Locale.UK) in onInit
		// succeeds and speech counts as ready.
		ShadowTextToSpeech.addLanguageAvailability(Locale.UK);
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		return tts;
	}

	/** Starts and shows the activity that the given one started last. */
	public static <T extends Activity> T follow(Activity from, Class<T> type) {
		return followController(from, type).get();
	}

	/** As follow, keeping the controller that drives the started activity (e.g. to recreate it). */
	public static <T extends Activity> ActivityController<T> followController(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		// A missing intent or one for another class fails the test instead of starting the wrong
		// screen.
		if (next == null || !next.getComponent().getClassName().equals(type.getName()))
			throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
		// setup takes the activity through create, start and resume, so it is visible.
		return Robolectric.buildActivity(type, next).setup();
	}

	private AppHost() {
	}
}
