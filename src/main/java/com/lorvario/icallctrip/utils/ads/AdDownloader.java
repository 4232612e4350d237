/*
 * Fetches one ad's file from its URL into a temp directory, moves it into the video directory and
 * broadcasts "ads.has.loaded.finish". If the final file already exists, it only broadcasts. run
 * blocks on network and file I/O. A completed download stores a flag and the ad's name through
 * PrefsHelper.
 */
package com.lorvario.icallctrip.utils.ads;

import android.content.Context;
import android.content.Intent;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.utils.PrefsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class AdDownloader implements Runnable{
	private AdItem ad;
	private Context context;
	AdLoadListener listener;
	
	public AdDownloader(AdItem ad,Context context) {
		super();
		this.ad = ad;
		this.context = context;
	}
	
	public void setListener(AdLoadListener listener){
		this.listener = listener;
	}
	@Override
	public void run() {
		File tempDir = new File(ICallApplication.tempDirectory);
		if (!tempDir.exists()) {
			tempDir.mkdirs();
		}
		File video_direcotry = new File(ICallApplication.videoDirectory);
		if (!video_direcotry.exists()) {
			video_direcotry.mkdirs();
		}
		// The ad's name is the file name in both directories, which links the temp copy to the
		// final one.
		File file = new File(video_direcotry, ad.getName());
		if (file.exists()) {
			context
					.sendBroadcast(new Intent(
							"ads.has.loaded.finish"));
		} else {
			File temp_file = new File(tempDir, ad.getName());
			// A download runs when no temp copy exists or the stored flag is true. A temp copy
			// with the flag false or unset is moved in as it is.
			if (!temp_file.exists() || PrefsHelper.getInstance(this.context).getBoolean("mingxin_isdownloaded", false)) {
				
				try {
					URL url = new URL(ad.getUrl());
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.setConnectTimeout(6 * 1000);
					conn.setRequestMethod("POST");
					// The body is copied 1 KB at a time into the temp file, and try-with-resources
					// closes both streams even when a read or write throws.
					try (InputStream inStream = conn.getInputStream();
							OutputStream out = new FileOutputStream(temp_file)) {
						byte[] buffer = new byte[1024];
						int len = 0;
						while ((len = inStream.read(buffer)) != -1) {
							out.write(buffer, 0, len);
						}
						out.close();
						inStream.close();
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
					return;
				} catch (IOException e) {
					// A failed download leaves no partial file to be moved in, and sends no broadcast.
					e.printStackTrace();
					temp_file.delete();
					return;
				}
				// Reached only after the copy loop finished without an exception.
				PrefsHelper.getInstance(this.context).putBoolean("mingxin_isdownloaded", true, true);
				PrefsHelper.getInstance(this.context).putString("mingxin_video_name", ad.getName(), true);
			}
			// This runs after a finished download or when none was needed, so a temp file left
			// from earlier is moved in too.
			temp_file.renameTo(file);
			context.sendBroadcast(new Intent("ads.has.loaded.finish"));
		}
	}

}
