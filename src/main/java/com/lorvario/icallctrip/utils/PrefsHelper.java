/*
 * Wraps the one private preferences file icall_prefs behind a process-wide singleton. Reads fall
 * back to a default, and each put builds its own editor, then either commits or applies it.
 */
package com.lorvario.icallctrip.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

	private static PrefsHelper instance;
	private SharedPreferences prefs;

	private PrefsHelper(Context context) {
		prefs = context.getSharedPreferences("icall_prefs", Context.MODE_PRIVATE);
	}

	public static synchronized PrefsHelper getInstance(Context context) {
		if (instance == null) {
			// Keeps the application context rather than the caller's, so a passed Activity is not
			// held by the static instance.
			instance = new PrefsHelper(context.getApplicationContext());
		}
		return instance;
	}

	public String getString(String key) {
		return prefs.getString(key, "");
	}

	public String getString(String key, String def) {
		return prefs.getString(key, def);
	}

	public boolean getBoolean(String key, boolean def) {
		return prefs.getBoolean(key, def);
	}

	public void putString(String key, String value, boolean commit) {
		save(prefs.edit().putString(key, value), commit);
	}

	public void putBoolean(String key, boolean value, boolean commit) {
		save(prefs.edit().putBoolean(key, value), commit);
	}

	/**
	 * commit writes synchronously before returning; apply updates memory at once and writes to
	 * disk in the background.
	 */
	private void save(SharedPreferences.Editor editor, boolean commit) {
		if (commit) {
			editor.commit();
		} else {
			editor.apply();
		}
	}
}
