/*
 * Stand-in for HoloEverywhere's FrameLayout: the platform's widget.
 */
package org.holoeverywhere.widget;

import android.content.Context;
import android.util.AttributeSet;

public class FrameLayout extends android.widget.FrameLayout {
	public FrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
