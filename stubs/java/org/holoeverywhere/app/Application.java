/*
 * Stand-in for HoloEverywhere's Application: the platform Application.
 */
package org.holoeverywhere.app;

public class Application extends android.app.Application {
}
