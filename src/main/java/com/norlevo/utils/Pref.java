/*
 * Static helpers read and write single string and int values in one private SharedPreferences
 * file; each save opens an editor and commits at once.
 */
package com.norlevo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept between launches in the app's SharedPreferences.
 */
public class Pref {
	private static final String PREF_NAME = "tin18_pref";

	private static SharedPreferences getPref(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static String getStringObject(String key, Context context) {
		return getPref(context).getString(key, "");
	}

	public static void SaveStringObject(String key, String value, Context context) {
		// commit writes synchronously, so the calling thread waits until the value is on disk.
		getPref(context).edit().putString(key, value).commit();
	}

	public static int getIntValue(String key, Context context) {
		// A key never saved reads as 0.
		return getPref(context).getInt(key, 0);
	}

	public static void SaveIntValue(String key, int value, Context context) {
		getPref(context).edit().putInt(key, value).commit();
	}
}
