/*
 * Serializable holder for one recharge history entry: a title, a time and a status, all as
 * strings. Being Serializable, it can travel through Java serialization, for example as an Intent
 * extra.
 */
package com.lorvario.icallctrip.more.recharge.model;

import java.io.Serializable;

public class RechargeRecord implements Serializable{
	private String title;
	private String time;
	private String status;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
