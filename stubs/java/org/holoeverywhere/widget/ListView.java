/*
 * Stand-in for HoloEverywhere's ListView: the platform's ListView, whose
 * CHOICE_MODE_MULTIPLE_MODAL runs the support library's ActionMode. A long press starts the
 * mode and checks that row, taps toggle rows while it is on, and finishing it clears the choices.
 */
package org.holoeverywhere.widget;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

public class ListView extends android.widget.ListView {
	public interface MultiChoiceModeListener extends ActionMode.Callback {
		void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked);
	}

	private boolean mModal;
	private MultiChoiceModeListener mListener;
	private ActionMode mActionMode;

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setChoiceMode(int choiceMode) {
		mModal = choiceMode == CHOICE_MODE_MULTIPLE_MODAL;
		super.setChoiceMode(mModal ? CHOICE_MODE_MULTIPLE : choiceMode);
		if (mModal) {
			// A long-click listener set later replaces this one, so no mode starts; the platform's
			// modal list starts it on long press whatever listener is set.
			setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					if (mActionMode == null) {
						mActionMode = ((AppCompatActivity) getContext()).startSupportActionMode(new ModeWrapper());
						toggle(position, id);
					}
					return true;
				}
			});
		}
	}

	public void setMultiChoiceModeListener(MultiChoiceModeListener listener) {
		mListener = listener;
	}

	@Override
	public boolean performItemClick(View view, int position, long id) {
		if (mModal && mActionMode != null) {
			toggle(position, id);
			return true;
		}
		if (mModal) {
			// Outside the mode a tap opens the row without checking it.
			OnItemClickListener listener = getOnItemClickListener();
			if (listener != null) {
				listener.onItemClick(this, view, position, id);
			}
			return listener != null;
		}
		return super.performItemClick(view, position, id);
	}

	private void toggle(int position, long id) {
		boolean checked = !isItemChecked(position);
		setItemChecked(position, checked);
		// Unchecking the last row leaves the mode on; the platform's list finishes it once no row
		// is checked.
		mListener.onItemCheckedStateChanged(mActionMode, position, id, checked);
	}

	private class ModeWrapper implements ActionMode.Callback {
		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			return mListener.onCreateActionMode(mode, menu);
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			return mListener.onPrepareActionMode(mode, menu);
		}

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			return mListener.onActionItemClicked(mode, item);
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {
			mListener.onDestroyActionMode(mode);
			mActionMode = null;
			clearChoices();
			requestLayout();
		}
	}
}
