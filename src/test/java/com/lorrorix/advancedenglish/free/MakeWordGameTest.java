/*
 * Tests the word game from set-up to scoring. When Play is pressed, GenerateTestActivity shows a
 * Loading dialog while a background task picks five words of four or five letters, then starts
 * DragDropActivity with them and a time extra; cancelling the dialog stops the task.
 * DragDropActivity is driven with the single word BEAR. Helpers wait for its grid, read the tiles'
 * letters in order, and drag by sending touch events at the centers of rectangles kept in the
 * static DragDropActivity.rectangleArray. The tests check the correct count, the timer text, the
 * result dialog and the reveal after a wrong answer.
 */
package com.lorrorix.advancedenglish.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MakeWordGameTest {

	@Before
	public void start() {
		AppHost.startProcess();
	}

	@Test
	public void setupRemembersTimerAndPlayDealsFiveWords() throws Exception {
		GenerateTestActivity activity = Robolectric.buildActivity(GenerateTestActivity.class).setup().get();
		((Switch) activity.findViewById(R.id.switch1)).setChecked(false);
		assertEquals(View.GONE, activity.findViewById(R.id.timePicker).getVisibility());
		GenerateTestActivity again = Robolectric.buildActivity(GenerateTestActivity.class).setup().get();
		assertFalse(((Switch) again.findViewById(R.id.switch1)).isChecked());
		assertEquals(View.GONE, again.findViewById(R.id.timePicker).getVisibility());

		// Back on the "Loading..." dialog, before the words are found, stops the set-up.
		List<Runnable> held = new ArrayList<Runnable>();
		// The task is held back so the dialog can be cancelled before any word search runs; the
		// held runnables run only after the cancel.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		activity.findViewById(R.id.play).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		held.forEach(Runnable::run);
		AppHost.pass(100);
		// After the cancel the task reports cancelled and no game activity was started.
		assertTrue(activity.wordGenerator.isCancelled());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// The executor override is dropped so that the second Play runs its task.
		ShadowPausedAsyncTask.reset();
		activity.findViewById(R.id.play).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Loading...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
		Intent started = null;
		// Checks up to 100 times, 50 ms apart (about five seconds), idling the main looper each
		// time so the task's result can start the game.
		for (int i = 0; i < 100 && started == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			started = shadowOf(activity).getNextStartedActivity();
		}
		assertEquals(DragDropActivity.class.getName(), started.getComponent().getClassName());
		// The time extra is 0 here, with the timer switch turned off above.
		assertEquals(0, started.getIntExtra("time", -1));
		ArrayList<String> words = started.getStringArrayListExtra("wordArray");
		assertEquals(5, words.size());
		for (String w : words) {
			assertTrue(w, w.length() == 4 || w.length() == 5);
		}
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
	}

	@Test
	public void draggingIntoOrderCountsCorrect() throws Exception {
		DragDropActivity activity = startGame();
		ViewGroup grid = grid(activity);
		// one drag per place: the tile with the right letter onto it
		for (int i = 0; i < 4; i++) {
			// indexOf with fromIndex i looks for the wanted letter only at place i or later, since
			// earlier places already hold theirs; with tiles "RABE" and i = 0, B is found at index
			// 2.
			drag(grid, letters(grid).indexOf("BEAR".charAt(i), i), i);
		}
		assertEquals("BEAR", letters(grid));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// The game was started with a time of 10, and after two seconds of main-looper time the
		// counter reads 00:09.
		assertEquals("00:09", ((TextView) activity.findViewById(R.id.counterfg)).getText().toString());

		activity.findViewById(R.id.buzzer).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// One word placed right gives a CORRECT_ANSWER count of 1, which the dialog shows as 1/1.
		assertEquals(1, activity.CORRECT_ANSWER);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Correct answer : 1/1", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming the result dialog finishes the game activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void wrongOrderShowsTheWordAfterTheAnimation() throws Exception {
		DragDropActivity activity = startGame();
		ViewGroup grid = grid(activity);
		// The shuffle can leave the word already in order; dragging tile 0 onto place 1 makes sure
		// the order is wrong.
		if (letters(grid).equals("BEAR")) {
			drag(grid, 0, 1);
		}
		activity.findViewById(R.id.buzzer).performClick();
		assertEquals(1, activity.WRONG_ANSWER);
		// After one second of animation the grid spells the right word and the buzzer stays
		// disabled.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("BEAR", letters(grid(activity)));
		assertFalse(activity.findViewById(R.id.buzzer).isEnabled());
	}

	private DragDropActivity startGame() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DragDropActivity.class)
				.putStringArrayListExtra("wordArray", new ArrayList<String>(Arrays.asList("BEAR")))
				.putExtra("time", 10);
		DragDropActivity activity = Robolectric.buildActivity(DragDropActivity.class, intent).setup().get();
		// Waits up to 100 rounds of 50 ms for the container to get its grid, idling the main
		// looper each round.
		for (int i = 0; i < 100 && ((ViewGroup) activity.findViewById(R.id.gridContainer)).getChildCount() == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		char[] shown = letters(grid(activity)).toCharArray();
		Arrays.sort(shown);
		// Sorting the shown letters checks that the grid holds exactly the letters of BEAR,
		// whatever their order.
		assertEquals("ABER", new String(shown));
		return activity;
	}

	private static ViewGroup grid(DragDropActivity activity) {
		return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.gridContainer)).getChildAt(0);
	}

	private static String letters(ViewGroup grid) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < grid.getChildCount(); i++) {
			// Each tile shows its letter in its R.id.text view, and joining these in child order
			// gives the current spelling.
			s.append(((TextView) grid.getChildAt(i).findViewById(R.id.text)).getText());
		}
		return s.toString();
	}

	private static void drag(ViewGroup grid, int from, int to) {
		// The touches land at the centers of the rectangles stored for places from and to; DOWN on
		// the first place, then MOVE and UP on the second, make one drag.
		Rect a = (Rect) DragDropActivity.rectangleArray.get(from);
		Rect b = (Rect) DragDropActivity.rectangleArray.get(to);
		long t = SystemClock.uptimeMillis();
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, a.centerX(), a.centerY(), 0));
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, b.centerX(), b.centerY(), 0));
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, b.centerX(), b.centerY(), 0));
	}
}
