/*
 * Name and URL pair for one city grid entry, filled by SeekHandler from the name and url keys.
 */
package com.lorvario.icallctrip.seek.bean;

public class SeekLink {
	
	private String name;
	private String url;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
