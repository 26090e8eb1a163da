/*
 * Stand-in for HoloEverywhere's Toast: the platform's Toast, makeText and LENGTH_SHORT included.
 */
package org.holoeverywhere.widget;

import android.content.Context;

public class Toast extends android.widget.Toast {
	public Toast(Context context) {
		super(context);
	}
}
