/*
 * Runs a timed or untimed word-building round. Each word from the "wordArray" extra is drawn at
 * random, and its letters are shuffled onto a PagedDragDropGrid. The buzzer checks the arranged
 * letters against the word itself or against a row from the dictionary content provider. The grid
 * reports the end of each removal animation through AnimationEndCallback, which then shows the
 * next word, reveals the correct spelling or restarts the countdown. The static
 * PagedDragDropGrid.allowTouchEvent acts as shared state: it is true while a word is in play and
 * false once the word is judged, skipped or timed out, and the pause, resume, buzzer and shuffle
 * code all read it.
 */
package com.lorrorix.advancedenglish.free;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.lorrorix.advancedenglish.free.dialogfragments.MakeWordResultDialogFragment;
import com.lorrorix.advancedenglish.free.dragdrop.PagedDragDropGrid;
import com.lorrorix.advancedenglish.free.dragdrop.PagedDragDropGridAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import org.holoeverywhere.FontLoader;
import org.holoeverywhere.app.Activity;
import org.holoeverywhere.widget.FrameLayout;
import org.holoeverywhere.widget.LinearLayout;
import org.holoeverywhere.widget.TextView;

public class DragDropActivity extends Activity implements PagedDragDropGrid.AnimationEndCallback {
	private PagedDragDropGrid gridview;
	/**
	 * Static, so it outlives any one activity; showWord and onDestroy clear it and reset
	 * rectangleArrayFlag so each new grid starts from an empty list.
	 */
	public static List rectangleArray = new ArrayList(); // contain the
															// rectangle border
															// coordinate
	public static boolean rectangleArrayFlag = true;
	ExamplePagedDragDropGridAdapter adapter;
	ArrayList wordList;
	ImageButton buzzer;
	/**
	 * Zero means no timer: the clock is hidden and counterfg stays null.
	 */
	int timerSetForSec = 0;
	/**
	 * Seconds the next MyTimer counts down from, kept one above the displayed value because the
	 * first tick arrives just under the full time.
	 */
	int startTimerFrom;
	TextView counterfg;
	MyTimer timer;
	/**
	 * WRONG_ANSWER is not saved and restarts at zero after recreation.
	 */
	int CORRECT_ANSWER, TOTAL_QUESTION, WRONG_ANSWER; // keep tracking of what
														// we have done
														// overall
	boolean startTimerAfterPause = false; //This variable is to track whether 
	// we have to re-enable timer on resume or not
	// Set this to be true in onPause if timer is set.
	String word;
	/**
	 * Set when the last word is judged wrong or times out, so onCreateOptionsMenu offers the
	 * result menu instead of an empty one.
	 */
	boolean showResultDialogFlag = false;	
	
	/**
	 * Callers here pass (false,false) after a correct answer and (false,true) after "next"; both
	 * load a new word. Wrong answers and timeouts pass (true,true), which redraws the same word in
	 * order.
	 */
	@Override
	public void AnimationEndCallback(boolean isDeletedColumn, boolean nothingLeft) {
		if (isDeletedColumn && !nothingLeft) {
			// Continues from the startTimerFrom left by the last tick rather than from the full
			// time, and only while a word is still in play.
			if (timerSetForSec > 0 && PagedDragDropGrid.allowTouchEvent) {
				timer = new MyTimer(startTimerFrom * 1000, 1000);
				timer.start();
			}
		} else if (!isDeletedColumn && nothingLeft) {
			showWordAfterAnimation();
		} else if (!isDeletedColumn && !nothingLeft) {
			showWordAfterAnimation();
		} else if (isDeletedColumn && nothingLeft) {
			resetWordAfterAnimation();
		}
	}
	
	public void GoHome(){
		Intent intent = new Intent(getBaseContext(), SearchableDictionary.class);
		// CLEAR_TOP finishes any activities stacked above an existing dictionary screen instead of
		// adding another copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	public void PlayAgain(){
		finish();
	}

	/**
	 * Locks the grid and stops the clock before judging, so a tick or finish cannot act on a word
	 * already being scored.
	 */
	public void compareWord() {
		PagedDragDropGrid.allowTouchEvent = false;
		if (timer != null) {
			timer.cancel();
		}
		String answer = null;
		String input = adapter.printLayout();
		// A word with ' in it has the quote doubled to '' for the SQL literal.
		input = input.replaceAll("'", "''");
		// The lowercase first letter goes into the query's last argument, the sortOrder slot, for
		// the provider to use.
		String firstLetter = "" + input.toLowerCase().charAt(0);

		Uri uri = Uri.withAppendedPath(DictionaryProvider.CONTENT_URI, "23");
		Cursor cursor = getContentResolver().query(
				uri,
				null,
				SearchManager.SUGGEST_COLUMN_TEXT_1 + " like " + "'" + input
						+ "'", null, firstLetter);
		// Column 1 of the first matching row becomes the answer; no rows leaves it null, so only
		// the drawn word itself can match.
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			answer = cursor.getString(1);
		}
		cursor.close();

		// Tiles are uppercased, so input is uppercase. For the drawn word "cat", "ACT" passes only
		// if the provider returns a row reading "act", while "CAT" always matches the drawn word.
		if ((answer != null && answer.toUpperCase().equals(input))
				|| word.toUpperCase().equals(input)) {
			CORRECT_ANSWER++;
			// With words left, the removal animation's callback loads the next one; for the last
			// word, showWord is reached directly and opens the result dialog.
			if (wordList.size() >= 1) {
				gridview.callToRemoveViewAnimation(false, false);
			} else {
				showWordAfterAnimation();
			}
		} else {
			WRONG_ANSWER++;
			// The buzzer stays disabled while the (true,true) animation redraws the word in its
			// correct order.
			buzzer.setEnabled(false);
			gridview.callToRemoveViewAnimation(true, true);
			if (wordList.size() < 1) {
				showResultDialogFlag = true;
				supportInvalidateOptionsMenu();
			}

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Holo_Demo_Theme_Light_DarkActionBar);
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Bundle extras = getIntent().getExtras();
		// Extras are used on first launch; after recreation the saved bundle supplies the
		// remaining words and scores.
		if (savedInstanceState == null) {

			wordList = extras.getStringArrayList("wordArray");
			TOTAL_QUESTION = wordList.size();
			timerSetForSec = extras.getInt("time");
			// For "time" 30 the timer runs 31000 ms; the first tick reports about 30999 ms, which
			// shows "00:30".
			startTimerFrom = timerSetForSec + 1;
		} else {
			wordList = savedInstanceState.getStringArrayList("wordArray");
			TOTAL_QUESTION = savedInstanceState.getInt("totalQuestion");
			CORRECT_ANSWER = savedInstanceState.getInt("correctQuestion");
			timerSetForSec = savedInstanceState.getInt("timerSetForSec");
			startTimerFrom = timerSetForSec + 1;
		}
		setContentView(R.layout.dragdrop_layout);

		gridview = new PagedDragDropGrid(getBaseContext(), this);

		if (timerSetForSec > 0) {
			TextView counterbg = (TextView)findViewById(R.id.counterbg);
			counterfg = (TextView) findViewById(R.id.counterfg);
			counterfg.setText("00:" + timerSetForSec);
            
			FontLoader.RawFont  digitFont = new FontLoader.RawFont(R.raw.digit);
			FontLoader.apply(counterfg, digitFont);
			FontLoader.apply(counterbg, digitFont);
		} else {
			LinearLayout clockContainer = (LinearLayout) findViewById(R.id.clockContainer);
			clockContainer.setVisibility(View.GONE);
		}
		buzzer = (ImageButton) findViewById(R.id.buzzer);
		buzzer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Presses are ignored once the current word has been judged or timed out.
				if (PagedDragDropGrid.allowTouchEvent) {
					compareWord();
				}
			}
		});

		showWord();

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

	}
	
	@Override	
	public boolean onCreateOptionsMenu(Menu menu) {

		// While words remain, the play menu is shown; after the last word, a menu appears only
		// when the result flag is set.
		if (wordList.size() > 0) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.makeword_menu, menu);
		}else{
			if(showResultDialogFlag){
				MenuInflater inflater = getMenuInflater();
				inflater.inflate(R.menu.makeword_result_menu, menu);
			}
		}

		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Static state would otherwise carry over to the next instance of this screen.
		rectangleArray.clear();
		rectangleArrayFlag = true;
	}	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.result:
			showResultDialog();
			break;
		case R.id.next:
			// Skipping resets the clock value and locks the grid; the (false,true) animation
			// callback then shows the next word.
			startTimerFrom = timerSetForSec + 1;
			if (timer != null) {
				timer.cancel();
			}
			PagedDragDropGrid.allowTouchEvent = false;
			gridview.callToRemoveViewAnimation(false,true);
			break;
		}
		return true;

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (timerSetForSec > 0) {
			if (timer != null) {
				timer.cancel();
			}
			// The timer restarts on resume only while the shown word, the last one included, is
			// still in play, not after it was judged or timed out.
			startTimerAfterPause = PagedDragDropGrid.allowTouchEvent;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (startTimerAfterPause) {
			// Paused at "00:12", startTimerFrom is 12 and becomes 13, so the new 13000 ms timer's
			// first tick shows 12 again.
			startTimerFrom++;
			timer = new MyTimer(startTimerFrom * 1000, 1000);
			timer.start();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The word on screen was already removed from wordList, so after recreation onCreate's
		// showWord draws a fresh word from the rest.
		outState.putStringArrayList("wordArray", wordList);
		outState.putInt("totalQuestion", TOTAL_QUESTION);
		outState.putInt("correctQuestion", CORRECT_ANSWER);
		outState.putInt("timerSetForSec", timerSetForSec);
	}

	@Override
	public boolean onSearchRequested() {
		return true;
	}
	
	/**
	 * allowTouchEvent is false here, so addItems lays the letters out in their real order and
	 * reveals the word.
	 */
	public void resetWordAfterAnimation() {
		ViewGroup gridPanel = (ViewGroup) findViewById(R.id.gridContainer);
		gridPanel.removeAllViews();
		adapter = new ExamplePagedDragDropGridAdapter(getBaseContext(),
				gridview);
		adapter.addItems(word);
		gridview.setAdapter(adapter);
		gridview.notifyDataSetChanged();
		gridPanel.addView(gridview);

	}

	public void showResultDialog() {
		MakeWordResultDialogFragment resultDialog = new MakeWordResultDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putString("result", "Correct answer : " + CORRECT_ANSWER + "/"
				+ TOTAL_QUESTION);

		resultDialog.setArguments(bundle);
		resultDialog.setCancelable(false);
		resultDialog.show(getSupportFragmentManager());
	}

	public void showWord() {
		rectangleArray.clear();
		rectangleArrayFlag = true;
		if (wordList.size() > 0) {
			buzzer.setEnabled(true);
			Random rand = new Random();
			// The chosen word is removed from the list, so each word is shown at most once per
			// round.
			int randomNumber = rand.nextInt(wordList.size());
			word = (String) wordList.get(randomNumber);
			wordList.remove(randomNumber);
			new ShowMakeWordTask().execute(word);
		} else {
			showResultDialog();
		}
	}

	public void showWordAfterAnimation() {
		// counterfg exists only when a timer is set; the clock text is reset here, but the timer
		// itself is started elsewhere.
		if (wordList.size() > 0 && timerSetForSec > 0) {
			startTimerFrom = timerSetForSec + 1;
			counterfg.setText("00:" + timerSetForSec);
		}
		showWord();
		buzzer.setEnabled(true);
	}

	/**
	 * Each addItems call adds one page holding one Item per letter; a new adapter is built for
	 * every word.
	 */
	public class ExamplePagedDragDropGridAdapter implements
			PagedDragDropGridAdapter {
		List pages = new ArrayList();
		private Context context;
		private PagedDragDropGrid gridview;

		public ExamplePagedDragDropGridAdapter(Context context,
				PagedDragDropGrid gridview) {
			this.context = context;
			this.gridview = gridview;

		}

		private Item getItem(int page, int position) {
			return (Item) itemsInPage(page).get(position);
		}

		private Page getPage(int page) {
			return (Page) pages.get(page);
		}

		/**
		 * A page index past the end yields an empty list, so itemCountInPage reports 0 instead of
		 * throwing.
		 */
		private List itemsInPage(int page) {
			if (pages.size() > page) {
				return ((Page) pages.get(page)).getItems();
			} else {
				return Collections.emptyList();
			}
		}

		public void addItems(String word) {
			Page page = new Page();

			char[] charArray = word.toUpperCase().toCharArray();
			Vector temp = new Vector();

			for (int i = 0; i < charArray.length; i++) {
				temp.add(charArray[i]);
			}

			List list = new ArrayList();

			// Shuffle by repeated random picks: for "DOG", one of the three letters is taken and
			// removed, then one of the remaining two, and so on.
			if (PagedDragDropGrid.allowTouchEvent) {
				Random rand = new Random();
				for (int i = 0; i < charArray.length; i++) {
					int randomNumber = rand.nextInt(temp.size());
					list.add(new Item("" + temp.elementAt(randomNumber)));
					temp.remove(randomNumber);
				}
			} else {
				// With touch locked, the letters keep their spelling order.
				for (int i = 0; i < charArray.length; i++) {
					list.add(new Item("" + temp.elementAt(i)));
				}
			}
			page.setItems(list);
			pages.add(page);

		}

		@Override
		public int columnCount() {
			return -1; // auto calculate
		}

		@Override
		public int deleteDropZoneLocation() {
			return 2;

		}

		@Override
		public void deleteItem(int page, int position) {
			getPage(page).deleteItem(position);
		}

		@Override
		public int itemCountInPage(int page) {
			return itemsInPage(page).size();
		}

		@Override
		public void moveItemToNextPage(int currentPage, int position) {
			int nextPage = currentPage + 1;
			// Moving past the last page or before the first does nothing, and the item stays where
			// it was.
			if (nextPage < pageCount()) {
				Page page = getPage(currentPage);
				Page nextp = getPage(nextPage);
				Item item = page.removeItem(position);
				nextp.addItem(item);
			}

		}

		@Override
		public void moveItemToPreviousPage(int currentPage, int position) {
			int previousPage = currentPage - 1;
			if (previousPage >= 0) {
				Page page = getPage(currentPage);
				Page previousp = getPage(previousPage);
				Item item = page.removeItem(position);
				previousp.addItem(item);
			}

		}

		@Override
		public int pageCount() {
			return pages.size();
		}

		@Override
		public String printLayout() {
			// Joins every item name, page by page in list order, giving the arranged word that
			// compareWord checks.
			StringBuffer output = new StringBuffer();
			int pageCount = 0;
			for (Iterator it = pages.iterator(); it.hasNext();) {
				Page page = (Page) it.next();
				Log.d("Page", Integer.toString(pageCount++));
				for (Iterator iterator = page.getItems().iterator(); iterator
						.hasNext();) {
					Item item = (Item) iterator.next();

					output.append(item.getName());

				}

			}

			return output.toString();
		}

		@Override
		public int rowCount() {
			return -1;
		}

		@Override
		public boolean showRemoveDropZone() {
			return true;
		}

		@Override
		public void swapItems(int page, int position, int newPosition) {
			getPage(page).swapItems(position, newPosition);

		}

		@Override
		public View view(int page, int position) {
			// Inflates a fresh cell for each call and labels it with the item's letter.
			Item item = getItem(page, position);
			FrameLayout layout = (FrameLayout) getLayoutInflater().inflate(
					R.layout.text_view_layout);
			TextView label = (TextView) layout.findViewById(R.id.text);
			label.setText(item.getName());
			return layout;
		}

	}

	public class Item {
		private long id;
		private String name;
		private int drawable;

		public Item(long id, String name, int drawable) {
			this.id = id;
			this.name = name;
			this.drawable = drawable;
		}

		/**
		 * Items built this way keep id and drawable at 0.
		 */
		public Item(String name) {
			super();
			this.name = name;
		}

		public int getDrawable() {
			return drawable;
		}

		public long getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public void setDrawable(int drawable) {
			this.drawable = drawable;
		}

		public void setId(long id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

	}

	public class MyTimer extends CountDownTimer {

		public MyTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// A timeout is scored like a wrong answer: the grid is locked and the word is redrawn
			// in order, but WRONG_ANSWER is not counted.
			PagedDragDropGrid.allowTouchEvent = false;
			counterfg.setText("00:00");
			buzzer.setEnabled(false);
			gridview.callToRemoveViewAnimation(true, true);
			if (wordList.size() < 1) {
				showResultDialogFlag = true;
				supportInvalidateOptionsMenu();
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Stores the remaining whole seconds, which onResume and AnimationEndCallback use to
			// continue counting; values under 10 are zero-padded.
			startTimerFrom = (int) (millisUntilFinished / 1000);
			if (startTimerFrom < 10) {
				counterfg.setText("00:0" + startTimerFrom);
			} else {
				counterfg.setText("00:" + startTimerFrom);
			}
		}
	}

	public class Page {

		private List items = new ArrayList();

		public void addItem(Item item) {
			items.add(item);

		}

		public void deleteItem(int position) {
			items.remove(position);

		}

		public List getItems() {
			return items;
		}

		/**
		 * Returns the removed item so the adapter can add it to a neighbouring page.
		 */
		public Item removeItem(int position) {
			Item item = (Item) items.get(position);
			items.remove(position);
			return item;
		}

		public void setItems(List items) {
			// Keeps the given list itself, so later edits go straight into the adapter's page.
			this.items = items;
		}

		public void swapItems(int position, int newPosition) {
			Collections.swap(items, position, newPosition);

		}
	}
	
	/**
	 * Runs no work in the background; onPostExecute rebuilds the grid for the word on the UI
	 * thread.
	 */
	public class ShowMakeWordTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... keys) {
			return keys[0];

		}

		@Override
		protected void onPostExecute(String word) {
			LinearLayout gridPanel = (LinearLayout) findViewById(R.id.gridContainer);
			gridPanel.removeAllViews();

			// Set before addItems so the new word's letters are shuffled and the buzzer accepts
			// input.
			PagedDragDropGrid.allowTouchEvent = true;
			adapter = new ExamplePagedDragDropGridAdapter(getBaseContext(),
					gridview);
			adapter.addItems(word);
			gridview.setAdapter(adapter);
			gridview.notifyDataSetChanged();
			gridPanel.addView(gridview);
			
			// When the word just shown is the last, the menu is rebuilt, and with no words left
			// the play menu is dropped.
			if (wordList.size() <= 0) { 
				supportInvalidateOptionsMenu();
			}
			
		}
	}



}
