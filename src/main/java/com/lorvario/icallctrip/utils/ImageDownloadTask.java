/*
 * Downloads an image over HTTP in the background and saves it through ImageSaver: as a head
 * picture when imageType is "1", otherwise as the start image. The arguments are strings:
 * params[0] is the URL, and for head pictures params[1] is passed on to saveHeadPic. The result is
 * always null and handleResult is empty, so callers get no signal beyond the saved file.
 */
package com.lorvario.icallctrip.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDownloadTask extends AsyncTask {
	
	private String imageType = "1"; // 1：header pic; otherwise start pic
	
	@Override
	protected Object doInBackground(Object... params) {
		// Copying into String[] throws ArrayStoreException if any argument is not a String.
		return this.downloadImage(java.util.Arrays.copyOf(params, params.length, String[].class));
	}
	
	@Override
	protected void onPostExecute(Object result) {
		this.handleResult((String) result);
	}

	public ImageDownloadTask(String imageType) {
		this.imageType = imageType;
	}

	protected String downloadImage(String... params){
		URL url;
		 
		try {
			url = new URL(params[0]);
	        HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();  
	        try (InputStream inStream = urlConnection.getInputStream()) {
		        Bitmap bitmap = BitmapFactory.decodeStream(inStream);   //Convert to Bitmap
	        
		        if (imageType.equals("1")) {
		        	ImageSaver.saveHeadPic(bitmap, params[1], "headpic.jpg");
				} else {
					ImageSaver.saveStartImage(bitmap, "startImg.jpg");
				}
	        
				inStream.close();
	        } finally {
	        	// Disconnects whether or not decoding or saving succeeded. Any exception is then
	        	// printed and the method still returns null.
	        	urlConnection.disconnect();
	        }
			
		} catch (Exception e) {
			e.printStackTrace();
		}
        
        return null;
	}
	
	protected void handleResult(String result) {
		
	}
}
