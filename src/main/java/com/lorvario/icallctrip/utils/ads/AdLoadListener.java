/*
 * Callback interface with one method that receives a video path string.
 */
package com.lorvario.icallctrip.utils.ads;

public interface AdLoadListener {
	void onAdLoaded(String videoPath);
}
