/*
 * Stand-in for HoloEverywhere's SharedPreferences: the platform's interface, Editor included.
 */
package org.holoeverywhere.preference;

public interface SharedPreferences extends android.content.SharedPreferences {
}
