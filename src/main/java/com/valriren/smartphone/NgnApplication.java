/*
 * getContext returns null until onCreate has stored the instance, and afterwards returns the
 * Application itself, which lives as long as the process.
 */
package com.valriren.smartphone;

import android.app.Application;
import android.content.Context;

/**
 * 应用基类，保存应用实例供Engine取得运行环境
 * */
public class NgnApplication extends Application {

	private static NgnApplication sInstance;

	@Override
	public void onCreate() {
		super.onCreate();
		sInstance = this;
	}

	public static Context getContext() {
		return sInstance;
	}
}
