/*
 * Records and tests read flags for message ids in one preferences string.
 */
package com.alravio.protector.utils;

import android.content.SharedPreferences;

/**
 * The ids of read messages, kept under one pref key as a comma separated list.
 */
public class FlagUtils {

	public static boolean inFlags(String key, int id, SharedPreferences prefs) {
		String flags = "," + prefs.getString(key, "") + ",";
		// Wrapping in commas matches whole ids only. With "3,17" stored, id 7 finds no ",7," while
		// 17 does.
		return flags.contains("," + id + ",");
	}

	public static void putFlags(String key, int id, SharedPreferences prefs) {
		if (inFlags(key, id, prefs)) {
			return;
		}
		String flags = prefs.getString(key, "");
		// The first id is stored without a leading comma, so "" then 5 then 9 gives "5,9".
		if (flags.length() > 0) {
			flags += ",";
		}
		prefs.edit().putString(key, flags + id).commit();
	}
}
