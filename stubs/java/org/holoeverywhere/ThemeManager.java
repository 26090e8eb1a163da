/*
 * Stand-in for HoloEverywhere's ThemeManager: keeps the theme modifiers that the app asks for;
 * org.holoeverywhere.app.Activity applies them to its window.
 */
package org.holoeverywhere;

public final class ThemeManager {
	public static final int FULLSCREEN = 1;
	private static int sModifier;

	public static void modify(int modifier) {
		sModifier |= modifier;
	}

	public static boolean isFullScreen() {
		return (sModifier & FULLSCREEN) != 0;
	}

	private ThemeManager() {
	}
}
