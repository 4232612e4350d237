/*
 * Writes bitmaps as JPEG files at quality 100 under the external storage root. Head pictures go
 * into icall/headpic/<number> and start images into icall, and both paths end in save.
 */
package com.lorvario.icallctrip.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {

	public static void saveHeadPic(Bitmap bitmap, String number, String name) throws IOException {
		save(bitmap, new File(Environment.getExternalStorageDirectory() + "/icall/headpic/" + number, name));
	}

	public static void saveStartImage(Bitmap bitmap, String name) throws IOException {
		save(bitmap, new File(Environment.getExternalStorageDirectory() + "/icall", name));
	}

	private static void save(Bitmap bitmap, File file) throws IOException {
		// Creates any missing folders first, because FileOutputStream fails when the parent
		// directory does not exist.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		out.close();
	}
}
