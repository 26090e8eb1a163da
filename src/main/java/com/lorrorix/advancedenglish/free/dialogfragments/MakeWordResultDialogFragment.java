/*
 * Shows the word-game result from its "result" argument with two choices that send the host
 * DragDropActivity home or into a new round.
 */
package com.lorrorix.advancedenglish.free.dialogfragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lorrorix.advancedenglish.free.DragDropActivity;

import org.holoeverywhere.app.DialogFragment;

public class MakeWordResultDialogFragment extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The host must be a DragDropActivity; the cast runs when the dialog is built, and both
		// buttons call it.
		final DragDropActivity activity = (DragDropActivity) getActivity();
		return new AlertDialog.Builder(activity)
				.setMessage(getArguments().getString("result"))
				.setNegativeButton("Home", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.GoHome();
					}
				})
				.setPositiveButton("Play again", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.PlayAgain();
					}
				}).create();
	}
}
