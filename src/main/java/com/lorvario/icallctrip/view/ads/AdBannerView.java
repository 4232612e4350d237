/*
 * setAds clears old children and adds one center-cropped ImageView per ad in list order, which
 * ImageLoader fills asynchronously. It then starts flipping every 4000 ms, so a child index always
 * equals the ad's list index, and onClick reports that index.
 */
package com.lorvario.icallctrip.view.ads;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Shows the ads' images in turn. A tap sends the handler a message of the display type whose obj
 * is the index of the shown ad.
 */
public class AdBannerView extends ViewFlipper implements View.OnClickListener {
	/**
	 * Becomes the what field of every tap message.
	 */
	private int displayType;
	private Handler handler;

	public AdBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFlipInterval(4000);
		setOnClickListener(this);
	}

	public void setDisplayType(int displayType) {
		this.displayType = displayType;
	}

	public void setAds(Handler handler, ArrayList<AdItem> ads) {
		this.handler = handler;
		removeAllViews();
		for (AdItem ad : ads) {
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			addView(image);
			ImageLoader.getInstance().displayImage(ad.getImgPath(), image);
		}
		startFlipping();
	}

	@Override
	public void onClick(View v) {
		// Sends nothing before setAds has supplied a handler, or when the ad list was empty and no
		// child is shown.
		if (handler != null && getChildCount() > 0) {
			handler.obtainMessage(displayType, getDisplayedChild()).sendToTarget();
		}
	}
}
