/*
 * Splash screen. onCreate copies two string resources into static fields, shows the splash layout
 * and starts a thread that runs this object's run method. That thread checks the time every 200
 * ms. After 2500 ms it clears flag and, if the licensing resource reads "false", opens
 * SearchableDictionary and finishes; otherwise the loop simply ends. The UI thread and the worker
 * share flag, and onDestroy clears it so the loop stops at its next check.
 */
package com.lorrorix.advancedenglish.free;

import android.content.Intent;
import android.os.Bundle;

import org.holoeverywhere.app.Activity;

public class Lorrorix extends Activity implements Runnable
{
	Thread t = null;
	public static String language=null;
	/**
	 * Static, so other classes can read it once onCreate has filled it from resources.
	 */
	public static String dictionary_for_lang;
	public static String audio_splitter;
	public static final String PREFS_NAME = "kreatorzprefs";
	boolean flag = true;
	
	@Override
	public boolean onSearchRequested() {
		return true;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Holo_Theme_Light_NoActionBar);
		super.onCreate(savedInstanceState);
		ExtendedWikiHelper.prepareUserAgent(this);
		setContentView(R.layout.splash_layout);
		dictionary_for_lang = getString(R.string.dictionary_for_lang);
		audio_splitter = getString(R.string.audio_splitter);
		t = new Thread(this);
		t.start();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		flag=false;
	}
	
	@Override
	public void run()
	{
		/*  This is the splash screen displayed at the starting of the application.
			This shows a splash for 2.5 seconds
		*/
		long splashTime = System.currentTimeMillis();
		
		while(flag)
		{
			// With 200 ms sleeps, this branch is reached on roughly the thirteenth check.
			if((System.currentTimeMillis()-splashTime)>2500)
			{
				flag=false;
				String licensing = getString(R.string.licensing);
				// Only the exact string "false" leads on to the dictionary screen.
				if(licensing.equals("false"))
				{
					Intent i = new Intent(this, SearchableDictionary.class);
					startActivity(i);
					finish();
					break;
				}
			}
			else
			{
				try
				{
					Thread.sleep(200);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
}
