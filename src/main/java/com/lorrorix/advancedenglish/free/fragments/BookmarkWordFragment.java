/*
 * Shows one bookmarked word with its definition, and passes taps on its audio button to the host
 * to speak the word.
 */
package com.lorrorix.advancedenglish.free.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.lorrorix.advancedenglish.free.DictionaryProvider;
import com.lorrorix.advancedenglish.free.R;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.Fragment;
import org.holoeverywhere.widget.TextView;

/**
 * One bookmarked word: the favorite row with the "id" argument, read through the provider.
 */
public class BookmarkWordFragment extends Fragment {

	public interface OnAudioButtonClickedListener {
		public void OnAudioButtonClicked(String word);
	}

	/**
	 * The id is kept in arguments, so it survives when the fragment is recreated.
	 */
	public static BookmarkWordFragment create(int id) {
		BookmarkWordFragment fragment = new BookmarkWordFragment();
		Bundle args = new Bundle();
		args.putInt("id", id);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.bookmark_word_defination_fragment_layout, container, false);
		// A selection with no selectionArgs reaches DBAdapter.bookmarkList with the id.
		Cursor cursor = getActivity().getContentResolver().query(DictionaryProvider.CONTENT_URI, null,
				"" + getArguments().getInt("id"), null, null);
		// Column 1 is the word and column 2 its definition; the word is final so the click
		// listener can speak it.
		final String word = cursor.getString(1);
		((TextView) v.findViewById(R.id.text1)).setText(Html.fromHtml("<b>" + word + "</b>"));
		((TextView) v.findViewById(R.id.text2)).setText(Html.fromHtml(cursor.getString(2)));
		// The cursor is closed as soon as both columns are read; the views keep only the text.
		cursor.close();
		ImageButton audioButton = (ImageButton) v.findViewById(R.id.audioButton);
		audioButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((OnAudioButtonClickedListener) getActivity()).OnAudioButtonClicked(word);
			}
		});
		return v;
	}
}
