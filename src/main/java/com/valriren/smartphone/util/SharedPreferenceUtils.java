/*
 * Process-wide wrapper over one private SharedPreferences file named after the package plus
 * _shared_phone, for example com.x_shared_phone. All puts share one Editor: the two-argument puts
 * only stage a value, and nothing is saved until commit or a put with save set to true, which
 * saves every staged value at once.
 */
package com.valriren.smartphone.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 此类开发者不必关心，内部使用
 * 用于存储基本的boolean，int，String等基本类型
 * */
public class SharedPreferenceUtils {
	
	private SharedPreferences mSharedPreferences;
	private SharedPreferences.Editor editor;
	private static SharedPreferenceUtils mSharedPreferencesUitl;

	private SharedPreferenceUtils(Context context) {
		mSharedPreferences = context.getSharedPreferences(context.getPackageName() + "_shared" + "_phone", Context.MODE_PRIVATE);
		// One editor is kept for the object's lifetime, so values staged by different callers are
		// committed together.
		editor=mSharedPreferences.edit();
	}
	
	/**
	 * The Context passed on the first call decides the file; contexts passed on later calls are
	 * ignored.
	 */
	public static synchronized SharedPreferenceUtils getInstance(Context context){
		if(mSharedPreferencesUitl == null){
			mSharedPreferencesUitl = new SharedPreferenceUtils(context);
		}
		return mSharedPreferencesUitl;
	}
	
	public SharedPreferences getSkinConfigPreferences() {
		return mSharedPreferences;
	}

	public void putString(String key, String value) {
		editor.putString(key, value);
	}

	public void putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
	}

	public void putInt(String key, int value) {
		editor.putInt(key, value);
	}

	public void putFloat(String key, float value) {
		editor.putFloat(key, value);
	}

	public void putString(String key, String value, boolean save) {
		editor.putString(key, value);
		if (save) {
			editor.commit();
		}
	}

	public void putBoolean(String key, boolean value, boolean save) {
		editor.putBoolean(key, value);
		if (save) {
			editor.commit();
		}
	}

	public void putInt(String key, int value, boolean save) {
		editor.putInt(key, value);
		if (save) {
			editor.commit();
		}
	}

	public void putFloat(String key, float value, boolean save) {
		editor.putFloat(key, value);
		if (save) {
			editor.commit();
		}
	}
	
	public void commit() {
		editor.commit();
	}
	
	/**
	 * Values staged but not yet committed are not visible to these getters; a missing key returns
	 * the fixed default.
	 */
	public String getString(String key) {
		return mSharedPreferences.getString(key, "");
	}

	public int getInt(String key) {
		return mSharedPreferences.getInt(key, 0);
	}

	public boolean getBoolean(String key) {
		return mSharedPreferences.getBoolean(key, false);
	}

	public float getFloat(String key) {
		return mSharedPreferences.getFloat(key, 0f);
	}

	public String getString(String key, String defaultvalue) {
		return mSharedPreferences.getString(key, defaultvalue);
	}

	public int getInt(String key, int defaultvalue) {
		return mSharedPreferences.getInt(key, defaultvalue);
	}

	public boolean getBoolean(String key, boolean defaultvalue) {
		return mSharedPreferences.getBoolean(key, defaultvalue);
	}

	public float getFloat(String key, float defaultvalue) {
		return mSharedPreferences.getFloat(key, defaultvalue);
	}

}
