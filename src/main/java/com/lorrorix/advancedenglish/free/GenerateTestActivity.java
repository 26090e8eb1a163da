/*
 * Lets the user choose a question count and an optional time limit, then collects random
 * dictionary words in the background and opens DragDropActivity with them. The timer switch is
 * persisted under "timerpref" and controls whether the time picker is visible. The play handler
 * reads a time only from a visible picker. MakeWordGenerator shows a loading dialog tagged
 * "dialog" before it runs. It removes that dialog when finished and passes the words and time to
 * startDragDropActivity.
 */
package com.lorrorix.advancedenglish.free;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import com.lorrorix.advancedenglish.free.dialogfragments.ListRefreshDialogFragment;

import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

import org.holoeverywhere.app.Activity;
import org.holoeverywhere.app.Fragment;
import org.holoeverywhere.preference.PreferenceManagerHelper;
import org.holoeverywhere.preference.SharedPreferences;
import org.holoeverywhere.widget.Button;
import org.holoeverywhere.widget.NumberPicker;
import org.holoeverywhere.widget.Switch;

public class GenerateTestActivity extends Activity {

	SharedPreferences settings;
	MakeWordGenerator wordGenerator;

	/**
	 * Only meaningful after play has been pressed, since wordGenerator is assigned there; per
	 * AsyncTask, cancel(true) interrupts the worker and leads to onCancelled instead of
	 * onPostExecute.
	 */
	public void onCancelTest() {
		wordGenerator.cancel(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Holo_Demo_Theme_Light_DarkActionBar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.generate_test_layout);
		settings = PreferenceManagerHelper.wrap(this, Lorrorix.PREFS_NAME,
				MODE_PRIVATE);
		// Defaults to true, so the timer is on until the user turns it off.
		final boolean timerEnabled = settings.getBoolean("timerpref", true);

		final NumberPicker questionPicker = (NumberPicker) findViewById(R.id.questionPicker);
		Switch sw = (Switch) findViewById(R.id.switch1);
		if (timerEnabled)
			sw.setChecked(true);
		else
			sw.setChecked(false);

		final WidgetContainer container = (WidgetContainer) findViewById(R.id.container);
		final NumberPicker timePicker = (NumberPicker) findViewById(R.id.timePicker);

		// Picker positions index these arrays, so position 0 means 5 questions and position 9
		// means 50.
		final String[] questionOptions = { "5", "10", "15", "20", "25", "30",
				"35", "40", "45", "50" };
		questionPicker.setDisplayedValues(questionOptions);
		questionPicker.setMinValue(0);
		questionPicker.setMaxValue(questionOptions.length - 1);

		final String[] timeOptions = { "10", "20", "30", "40", "50", "60" };
		timePicker.setDisplayedValues(timeOptions);
		timePicker.setMinValue(0);
		timePicker.setMaxValue(timeOptions.length - 1);

		if (sw.isChecked()) {
			timePicker.setVisibility(View.VISIBLE);
			container.setTitle("Set question and time");
		} else {
			timePicker.setVisibility(View.GONE);
			container.setTitle("Set question");
		}

		// Each toggle is committed immediately, so the next launch restores the same switch state.
		sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				SharedPreferences.Editor timerEdit = settings.edit();
				if (isChecked) {
					timePicker.setVisibility(View.VISIBLE);
					container.setTitle("Set question and time");
					timerEdit.putBoolean("timerpref", true);

				} else {
					timePicker.setVisibility(View.GONE);
					container.setTitle("Set question");
					timerEdit.putBoolean("timerpref", false);

				}
				timerEdit.commit();
			}
		});

		final Button b = (Button) findViewById(R.id.play);
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				int questions = Integer
						.parseInt(questionOptions[questionPicker.getValue()]);
				// Stays 0 when the timer is off, and DragDropActivity receives that 0.
				int time = 0;
				if (timePicker.getVisibility() == View.VISIBLE)
					time = Integer
							.parseInt(timeOptions[timePicker.getValue()]);
				// A fresh task for each press because an AsyncTask instance can be executed only
				// once.
				wordGenerator = new MakeWordGenerator();
				wordGenerator.execute(questions, time);
			}
		});
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

	}

	/**
	 * Every item is reported as handled; only home acts, by closing the activity.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();

			return true;
		}
		return true;
	}

	/**
	 * Reports the search request as handled without starting any search UI.
	 */
	public boolean onSearchRequested() {
		return true;
	}

	/**
	 * Copies the raw Vector into an ArrayList<String> for the intent extra, so every element must
	 * be a String.
	 */
	public void startDragDropActivity(Vector word, int time) {
		Intent myintent = new Intent(this, DragDropActivity.class);
		ArrayList<String> wordList = new ArrayList<String>();
		wordList.addAll(word);
		myintent.putStringArrayListExtra("wordArray", wordList);
		myintent.putExtra("time", time);
		startActivity(myintent);
	}

	class MakeWordGenerator extends AsyncTask<Integer, String, Vector> {

		String selectedTable;
		Random random = new Random();
		int noOfRows, id, time = 0;
		boolean loopflag = true;
		/**
		 * A random letter from this array names the table, which is passed as the query's
		 * sort-order argument.
		 */
		private CharSequence[] items = { "a", "b", "c", "d", "e", "f", "g",
				"h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s",
				"t", "u", "v", "w", "x", "y", "z" };

		@Override
		protected Vector doInBackground(Integer... params) {
			// params[0] is the question count and params[1] the time.
			time = params[1];
			Vector word = new Vector();
			while (loopflag) {
				// Collection ends when the size equals the requested count, for example after ten
				// accepted words for "10".
				if (word.size() != params[0]) {
					int dictionary = random.nextInt(items.length);
					selectedTable = "" + items[dictionary];
					Uri dictionaryUri = Uri.withAppendedPath(
							DictionaryProvider.CONTENT_URI, "23");
					Cursor dictionaryCursor = getContentResolver().query(
							dictionaryUri, null, null, null, selectedTable);

					// Column 0 is taken as the row count, which bounds the random ids below.
					noOfRows = dictionaryCursor.getInt(0);
					dictionaryCursor.close();

					// pick random rows until one holds a 4-5 letter word starting with a letter
					boolean wordFound = false;
					while (!wordFound) {
						// Gives ids 1..noOfRows, for example 1..500 for 500 rows; a count of 0
						// makes nextInt throw.
						int match = random.nextInt(noOfRows) + 1;
						Cursor test = getContentResolver().query(dictionaryUri,
								null, "_id='" + match + "'", null,
								selectedTable);

						// Ids with no matching row are retried with another random id.
						if (test.getCount() > 0) {
							test.moveToFirst();
							String str = test.getString(1);
							// Accepts only 4- or 5-letter entries.
							if (str.length() > 3 && str.length() < 6) {
								String s = "" + str.toLowerCase().charAt(0);
								if (s.matches("[a-z]")) {
									word.add(str);
									wordFound = true;
								}
							}
						}
						test.close();
					}
				} else
					break;
			}
			return word;
		}

		@Override
		protected void onCancelled() {
			loopflag = false;
		}

		protected void onPostExecute(Vector word) {
			Fragment frag = (Fragment) getSupportFragmentManager()
					.findFragmentByTag("dialog");

			if (frag != null) {
				FragmentTransaction ft = getSupportFragmentManager()
						.beginTransaction();
				ft.remove(frag);
				// Allowing state loss lets the removal go through even if the activity has already
				// saved its state.
				ft.commitAllowingStateLoss();
			}
			// DragDropActivity is started only when at least one word was collected.
			if (word.size() > 0)
				startDragDropActivity(word, time);

		}

		@Override
		protected void onPreExecute() {
			// Any existing "dialog" fragment is removed in the same transaction that shows the new
			// loading dialog, so only one is shown.
			FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction();
			Fragment prev = (Fragment) getSupportFragmentManager().findFragmentByTag(
					"dialog");
			if (prev != null) {
				ft.remove(prev);
			}
			ListRefreshDialogFragment newFragment = new ListRefreshDialogFragment();

			Bundle args = new Bundle();
			args.putString("text", "Loading...");
			args.putBoolean("generateTest", true);
			newFragment.setArguments(args);
			newFragment.show(ft, "dialog");
		}
	}

}
