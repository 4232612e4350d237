package com.lorvario.icallctrip.seek.bean;

/**
 * Plain holder for one seek item. Title, subtitle, image address, time and link are all kept as
 * unparsed strings.
 */
public class SeekInfo {
	
	private String title;
	private String subtitle;
	private String imageUrl;
	private String time;
	private String link;
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
}
