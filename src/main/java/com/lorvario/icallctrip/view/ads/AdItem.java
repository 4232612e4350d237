/*
 * A plain mutable holder filled through setters; AdBannerView hands getImgPath to the image
 * loader.
 */
package com.lorvario.icallctrip.view.ads;

/** One banner ad: its image URL and the link it opens. */
public class AdItem {
	private String imgPath;
	private String linkPath;

	public String getImgPath() {
		return imgPath;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public String getLinkPath() {
		return linkPath;
	}

	public void setLinkPath(String linkPath) {
		this.linkPath = linkPath;
	}
}
