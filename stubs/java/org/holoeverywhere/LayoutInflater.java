/*
 * Stand-in for HoloEverywhere's LayoutInflater: a platform LayoutInflater that builds a plain
 * layout tag (TextView, ListView, ...) as the class of that name in a registered package,
 * org.holoeverywhere.widget first, and adds inflate(int).
 */
package org.holoeverywhere;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class LayoutInflater extends android.view.LayoutInflater {
	private static final List<String> PACKAGES = new ArrayList<String>();

	static {
		registerPackage("org.holoeverywhere.widget");
	}

	public static void registerPackage(String packageName) {
		PACKAGES.add(packageName + ".");
	}

	/** The view for a plain tag from the registered packages, or null when none has it. */
	public static View createRegisteredView(String name, Context context, AttributeSet attrs) {
		if (name.indexOf('.') != -1) {
			return null;
		}
		for (String prefix : PACKAGES) {
			try {
				Constructor<?> c = Class.forName(prefix + name).getConstructor(Context.class, AttributeSet.class);
				return (View) c.newInstance(context, attrs);
			} catch (ClassNotFoundException e) {
				// not in this package
			} catch (Exception e) {
				throw new IllegalStateException("Can't create " + prefix + name, e);
			}
		}
		return null;
	}

	public LayoutInflater(android.view.LayoutInflater original, Context context) {
		super(original, context);
	}

	@Override
	public android.view.LayoutInflater cloneInContext(Context newContext) {
		return new LayoutInflater(this, newContext);
	}

	@Override
	protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
		View view = createRegisteredView(name, getContext(), attrs);
		if (view != null) {
			return view;
		}
		for (String prefix : new String[] { "android.widget.", "android.webkit.", "android.app." }) {
			try {
				return createView(name, prefix, attrs);
			} catch (ClassNotFoundException e) {
				// try the next one
			}
		}
		return super.onCreateView(name, attrs);
	}

	public View inflate(int resource) {
		return inflate(resource, (ViewGroup) null);
	}
}
