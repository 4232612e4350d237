/*
 * Resolves names through Resources.getIdentifier in the app's own package; a name with no match
 * yields 0.
 */
package com.valriren.smartphone.util;

import android.content.Context;

/**
 * 按名称读取应用包内的资源id
 * */
public class ResourceReader {

	public static int read(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
