/*
 * Application subclass whose static initializer configures HoloEverywhere once, when the class
 * loads.
 */
package com.lorrorix.advancedenglish.free;

import android.os.Build;

import org.holoeverywhere.HoloEverywhere;
import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.ThemeManager;
import org.holoeverywhere.app.Application;

public class AdvancedLearnersApplication extends Application{
	final private static String PACKAGE = AdvancedLearnersApplication.class
	        .getPackage().getName();
	  
	    static {
	        HoloEverywhere.DEBUG = BuildConfig.DEBUG;
	        HoloEverywhere.PREFERENCE_IMPL = HoloEverywhere.PreferenceImpl.JSON;
	        // Lets the HoloEverywhere inflater resolve view classes from this package's widget
	        // subpackage.
	        LayoutInflater.registerPackage(PACKAGE + ".widget");
	        // The fullscreen theme modifier is only applied on Honeycomb and later.
	        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
	        	ThemeManager.modify(ThemeManager.FULLSCREEN);
	    }
}
