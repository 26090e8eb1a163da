package com.lorrorix.advancedenglish.free;

import android.database.Cursor;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.nineoldandroids.view.ViewHelper;
import com.lorrorix.advancedenglish.free.fragments.BookmarkWordFragment;

import java.util.Locale;

import org.holoeverywhere.app.Activity;
import org.holoeverywhere.app.Fragment;
import org.holoeverywhere.widget.Toast;

/**
 * Pager of bookmarked words that opens at the "Position" extra from the bookmark list and speaks
 * words through a UK-locale TextToSpeech.
 */
public class BookmarkDefinationFragmentActivity extends Activity implements TextToSpeech.OnInitListener,LoaderManager.LoaderCallbacks,BookmarkWordFragment.OnAudioButtonClickedListener
{

	BookmarkPagerAdapter mAdapter;
	ViewPager mPager;
	int position;
	private View mProgressContainer;
	private View mPagerContainer;
	private TextToSpeech tts;

	/**
	 * shown picks the visible container (true = pager, false = progress); animate picks fading
	 * over an instant switch. Throws if the layout lacks a progress container.
	 */
	private void setListShown(boolean shown, boolean animate) {
		if (mProgressContainer == null) {
			throw new IllegalStateException(
					"Can't be used with a custom content view");
		}
		if (shown) {
			if (animate) {
				mProgressContainer.startAnimation(AnimationUtils.loadAnimation(
						this, R.anim.fade_out));
				mPagerContainer.startAnimation(AnimationUtils.loadAnimation(
						this, R.anim.fade_in));
			} else {
				mProgressContainer.clearAnimation();
				mPagerContainer.clearAnimation();
			}
			mProgressContainer.setVisibility(View.GONE);
			mPagerContainer.setVisibility(View.VISIBLE);
		} else {
			if (animate) {
				mProgressContainer.startAnimation(AnimationUtils.loadAnimation(
						this, R.anim.fade_in));
				mPagerContainer.startAnimation(AnimationUtils.loadAnimation(
						this, R.anim.fade_out));
			} else {
				mProgressContainer.clearAnimation();
				mPagerContainer.clearAnimation();
			}
			mProgressContainer.setVisibility(View.VISIBLE);
			mPagerContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void OnAudioButtonClicked(String word) {
		// The flag is static on another activity and only set in onInit, so before init finishes
		// it keeps whatever value it last had.
		if(WordDefinationFragmentActivity.ttsInstalled)
			tts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
		else
			Toast.makeText(this, "Please install Text-to-Speech", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Holo_Demo_Theme_Light_DarkActionBar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_pager);
		// The engine starts asynchronously; onInit reports readiness later.
		tts = new TextToSpeech(this, this);

		// getExtras() is null when no extras were sent, so callers must always supply "Position".
		position = getIntent().getExtras().getInt("Position");

		mProgressContainer = findViewById(R.id.progressContainer);
		mPagerContainer = findViewById(R.id.pagerContainer);

		mPager = (ViewPager) findViewById(R.id.pager);
		// No cursor yet, so the pager has zero pages until the loader delivers.
		mAdapter = new BookmarkPagerAdapter(getSupportFragmentManager(),null);
		mPager.setAdapter(mAdapter);
		mPager.setPageTransformer(true, new DepthPageTransformer());

		// Progress shows first; onLoadFinished switches back to the pager.
		setListShown(false);


		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		getSupportLoaderManager().initLoader(0,null,this);
	}

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		// Same query as BookmarksActivity, so a list position there names the same page here.
		return new CursorLoader(this, DictionaryProvider.CONTENT_URI,null,"",null,null);
	}

	@Override
	protected void onDestroy() {
		// Don't forget to shutdown tts!
		if (tts != null) {
			tts.stop();
			tts.shutdown();
		}
		super.onDestroy();
	}

	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			// Missing or unsupported UK data leaves speech disabled even though the engine
			// started.
			int result = tts.setLanguage(Locale.UK);
			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED)
				WordDefinationFragmentActivity.ttsInstalled = false;
			else
				WordDefinationFragmentActivity.ttsInstalled = true;
		} else {
			WordDefinationFragmentActivity.ttsInstalled = false;
		}
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		// The raw LoaderCallbacks interface passes Object; the cast routes to the typed overload.
		onLoadFinished((Loader<Cursor>) loader,(Cursor)data);
	}




	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		// Swap the new cursor in. (The framework will take care of closing the
		// old cursor once we return.)
		mAdapter.swapCursor(data);
		// Set only after the swap, so the index falls within the loaded page count.
		mPager.setCurrentItem(position);
		setListShown(true);
	}

	@Override
	public void onLoaderReset(Loader loader) {
		mAdapter.swapCursor(null);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// app icon in action bar clicked; close this screen
			finish();
			break;
		default:
			break;
		}

		return true;
	}

	@Override
	public boolean onSearchRequested() {
		// Reports search as handled without starting one, so the search key does nothing here.
		return true;
	}

	public void setListShown(boolean shown) {
		setListShown(shown, true);
	}

	public void setListShownNoAnimation(boolean shown) {
		setListShown(shown, false);
	}

	public class BookmarkPagerAdapter extends FragmentStatePagerAdapter {

		private Cursor cursor;

		public BookmarkPagerAdapter(FragmentManager fragmentManager,Cursor cr) {
			super(fragmentManager);
			cursor = cr;
		}

		@Override
		public int getCount() {
			// No cursor means zero pages rather than a null dereference.
			return (cursor == null) ? 0 : cursor.getCount();
		}

		public Cursor getCursor(){
			return cursor;
		}

		@Override
		public Fragment getItem(int position) {
			// One page per bookmarked word, keyed by the row's first column.
			BookmarkWordFragment fragment;
			if (cursor == null) {
				fragment = null;
			} else {
				// Moves the shared cursor; anything that reads its position afterwards sees this
				// row.
				cursor.moveToPosition(position);
				fragment = BookmarkWordFragment.create(cursor.getInt(0));
			}
			return fragment;
		}


		/**
		 * Swap in a new Cursor and refresh the pages if it differs from the
		 * current one. The previous Cursor is <em>not</em> closed.
		 * 
		 * @param newCursor
		 *            The new Cursor to be used.
		 */
		public void swapCursor(Cursor newCursor) {
			// Same cursor: skip notifyDataSetChanged so pages are not rebuilt.
			if (cursor == newCursor) {
				return;
			}
			cursor = newCursor;
			notifyDataSetChanged();
			return;
		}
	}

	public class DepthPageTransformer implements ViewPager.PageTransformer {
		/**
		 * Smallest scale for a leaving page; at position 0.5 the scale is 0.75 + 0.25 * 0.5 =
		 * 0.875.
		 */
		private float MIN_SCALE = 0.75f;

		@Override
		public void transformPage(View view, float position) {
			int pageWidth = view.getWidth();

			// Position is relative to the centred page: -1 is one page left, 0 centred, 1 one page
			// right.
			if (position < -1) { // [-Infinity,-1)
				// This page is way off-screen to the left.
				ViewHelper.setAlpha(view, 0);

			} else if (position <= 0) { // [-1,0]
				// Use the default slide transition when moving to the left page
				ViewHelper.setAlpha(view, 1);
				ViewHelper.setTranslationX(view, 0);
				ViewHelper.setScaleX(view, 1);
				ViewHelper.setScaleY(view, 1);

			} else if (position <= 1) { // (0,1]
				// Fade the page out.
				ViewHelper.setAlpha(view, 1 - position);

				// Counteract the default slide transition
				ViewHelper.setTranslationX(view, pageWidth * -position);

				// Scale the page down (between MIN_SCALE and 1)
				float scaleFactor = MIN_SCALE + (1 - MIN_SCALE)
						* (1 - Math.abs(position));
				ViewHelper.setScaleX(view, scaleFactor);
				ViewHelper.setScaleY(view, scaleFactor);

			} else { // (1,+Infinity]
				// This page is way off-screen to the right.
				ViewHelper.setAlpha(view, 0);
			}
		}
	}
}
