/*
 * Holds the app-wide switch and wraps the private preferences file in string getters and setters.
 */
package com.alravio.protector;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Application object. Every setting lives in the "local.prefs" preferences file.
 */
public class MainApplication extends Application {

	/**
	 * Read by FLActivity.gotoMainOrBind: true opens Main2Activity instead of MainActivity.
	 */
	public boolean isUsingWoshouhu = false;

	/**
	 * Opens the same private file on each call. Values of other types, such as booleans, are read
	 * and written through this directly.
	 */
	public SharedPreferences getPref() {
		return getSharedPreferences("local.prefs", Context.MODE_PRIVATE);
	}

	public void setPreference(String key, String value) {
		// commit finishes the write before returning, so a following getPreference sees the value.
		getPref().edit().putString(key, value).commit();
	}

	/**
	 * Returns null when nothing is stored under the key.
	 */
	public String getPreference(String key) {
		return getPref().getString(key, null);
	}
}
