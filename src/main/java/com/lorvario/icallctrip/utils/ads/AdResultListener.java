/*
 * Callback interface with one method that receives an image name string.
 */
package com.lorvario.icallctrip.utils.ads;

public interface AdResultListener {
	void onAdResult(String imageName);
}
