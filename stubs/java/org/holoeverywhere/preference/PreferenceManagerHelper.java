/*
 * Stand-in for HoloEverywhere's PreferenceManagerHelper: wrap gives the platform's preferences of
 * that name, so what one screen writes another reads, after a restart too.
 */
package org.holoeverywhere.preference;

import android.content.Context;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class PreferenceManagerHelper {
	public static SharedPreferences wrap(Context context, String name, int mode) {
		final android.content.SharedPreferences preferences = context.getSharedPreferences(name, mode);
		return (SharedPreferences) Proxy.newProxyInstance(SharedPreferences.class.getClassLoader(),
				new Class<?>[] { SharedPreferences.class }, new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						try {
							return method.invoke(preferences, args);
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
					}
				});
	}

	private PreferenceManagerHelper() {
	}
}
