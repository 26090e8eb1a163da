/*
 * Groups views vertically under a medium-text title that setTitle fills in.
 */
package com.lorrorix.advancedenglish.free;

import android.content.Context;
import android.util.AttributeSet;

import org.holoeverywhere.widget.LinearLayout;
import org.holoeverywhere.widget.TextView;

/**
 * A vertical group whose first child is a title; the children from the layout follow it.
 */
public class WidgetContainer extends LinearLayout {
	private TextView title;

	public WidgetContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		title = new TextView(context);
		title.setTextAppearance(context, android.R.style.TextAppearance_Medium);
		// The title is added in the constructor, before inflation appends the layout's children,
		// so it always stays first.
		addView(title);
	}

	public void setTitle(String text) {
		title.setText(text);
	}
}
