/*
 * Stand-in for the HoloEverywhere library (not served by any registry here): only the members
 * this app calls. The settings are kept; the preferences they name are the platform's own.
 */
package org.holoeverywhere;

public final class HoloEverywhere {
	public enum PreferenceImpl {
		JSON, XML
	}

	public static boolean DEBUG = false;
	public static PreferenceImpl PREFERENCE_IMPL = PreferenceImpl.XML;

	private HoloEverywhere() {
	}
}
