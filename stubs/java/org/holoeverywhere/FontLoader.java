/*
 * Stand-in for HoloEverywhere's FontLoader: loads a font kept as a raw resource and sets it on a
 * TextView.
 */
package org.holoeverywhere;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class FontLoader {
	public static class RawFont {
		private final int mRawId;
		private Typeface mTypeface;

		public RawFont(int rawId) {
			mRawId = rawId;
		}

		public Typeface getTypeface(Context context) {
			if (mTypeface == null) {
				try {
					File file = new File(context.getCacheDir(), "font-" + mRawId + ".ttf");
					InputStream in = context.getResources().openRawResource(mRawId);
					Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
					in.close();
					mTypeface = Typeface.createFromFile(file);
				} catch (Exception e) {
					throw new IllegalStateException("Can't load font " + mRawId, e);
				}
			}
			return mTypeface;
		}
	}

	public static <T extends View> T apply(T view, RawFont font) {
		if (view instanceof TextView) {
			((TextView) view).setTypeface(font.getTypeface(view.getContext()));
		}
		return view;
	}

	private FontLoader() {
	}
}
