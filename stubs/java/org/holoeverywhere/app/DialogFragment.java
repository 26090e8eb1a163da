/*
 * Stand-in for HoloEverywhere's DialogFragment: an org.holoeverywhere.app.Fragment shown as the
 * Dialog that onCreateDialog makes (by default a plain Dialog holding the fragment's view). A
 * cancel calls onCancel; a dismissed dialog removes its fragment.
 */
package org.holoeverywhere.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener,
		DialogInterface.OnDismissListener {
	private Dialog mDialog;
	private boolean mCancelable = true;
	private boolean mRemoving;

	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new Dialog(getActivity());
	}

	public void setCancelable(boolean cancelable) {
		mCancelable = cancelable;
		if (mDialog != null) {
			mDialog.setCancelable(cancelable);
		}
	}

	public int show(FragmentTransaction transaction, String tag) {
		transaction.add(this, tag);
		return transaction.commit();
	}

	public void show(FragmentManager manager) {
		show(manager.beginTransaction(), null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The dialog's own saved state is not restored here, unlike the support library's
		// DialogFragment, which gives the dialog back the state saved with the fragment.
		mDialog = onCreateDialog(savedInstanceState);
		View view = getView();
		if (view != null) {
			mDialog.setContentView(view);
		}
		mDialog.setCancelable(mCancelable);
		mDialog.setOnCancelListener(this);
		mDialog.setOnDismissListener(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		mDialog.show();
	}

	@Override
	public void onStop() {
		super.onStop();
		mDialog.hide();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mRemoving = true;
		mDialog.dismiss();
		mDialog = null;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (!mRemoving && isAdded()) {
			mRemoving = true;
			getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
		}
	}
}
