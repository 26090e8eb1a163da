/*
 * Stand-in for HoloEverywhere's Activity, on the support library's AppCompatActivity. Its
 * LayoutInflater is org.holoeverywhere's, so plain layout tags become org.holoeverywhere.widget
 * views, and the window honours ThemeManager's full-screen modifier.
 */
package org.holoeverywhere.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.ThemeManager;

public class Activity extends AppCompatActivity {
	private LayoutInflater mInflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before AppCompat's own factory, which then hands on the tags this one leaves.
		getLayoutInflater().setFactory2(this);
		if (ThemeManager.isFullScreen()) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
		View view = LayoutInflater.createRegisteredView(name, context, attrs);
		if (view == null) {
			view = getDelegate().createView(parent, name, context, attrs);
		}
		return view != null ? view : super.onCreateView(parent, name, context, attrs);
	}

	@Override
	public LayoutInflater getLayoutInflater() {
		if (mInflater == null) {
			mInflater = new LayoutInflater((android.view.LayoutInflater) super.getSystemService(LAYOUT_INFLATER_SERVICE), this);
		}
		return mInflater;
	}

	@Override
	public Object getSystemService(String name) {
		if (LAYOUT_INFLATER_SERVICE.equals(name)) {
			return getLayoutInflater();
		}
		return super.getSystemService(name);
	}
}
