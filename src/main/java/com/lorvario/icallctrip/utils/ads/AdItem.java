/*
 * Holds one ad: a resource id used as a banner background, the download URL, and the file name it
 * is stored under.
 */
package com.lorvario.icallctrip.utils.ads;

public class AdItem {
	private int imageRes;
	private String url;
	private String name;
	public int getImageRes() {
		return imageRes;
	}
	public void setImageRes(int imageRes) {
		this.imageRes = imageRes;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
