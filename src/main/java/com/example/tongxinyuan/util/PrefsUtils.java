/*
 * Reads and writes string values in one shared-preferences file that is private to the app.
 */
package com.example.tongxinyuan.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {

	/**
	 * Name of the single preferences file that every read and write uses.
	 */
	private static final String NAME = "tongxinyuan";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/** 未保存时返回 "" */
	public static String readPrefs(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	public static void writePrefs(Context context, String key, String value) {
		// commit writes synchronously on the calling thread before returning.
		prefs(context).edit().putString(key, value).commit();
	}
}
