/*
 * Shows an indeterminate progress dialog with the message from its "text" argument, and on cancel
 * can tell the host to stop setting up a test.
 */
package com.lorrorix.advancedenglish.free.dialogfragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lorrorix.advancedenglish.free.GenerateTestActivity;

import org.holoeverywhere.app.DialogFragment;

/**
 * Spinner with the "text" argument. With "generateTest" true, cancelling it stops the game
 * set-up through GenerateTestActivity.onCancelTest.
 */
public class ListRefreshDialogFragment extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setIndeterminate(true);
		dialog.setMessage(getArguments().getString("text"));
		return dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// The cast needs a GenerateTestActivity host, and only when "generateTest" is true.
		if (getArguments().getBoolean("generateTest")) {
			((GenerateTestActivity) getActivity()).onCancelTest();
		}
	}
}
