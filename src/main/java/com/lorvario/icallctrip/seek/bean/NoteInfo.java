/*
 * Serializable holder for one companion post, filled field by field from the note JSON by
 * MyPostHandler and read by the note list adapter in MyPostFragment.
 */
package com.lorvario.icallctrip.seek.bean;

import java.io.Serializable;

public class NoteInfo implements Serializable {
	
	/**
	 * Post identifier, read from the noteid key.
	 */
	private String noteId;
	private String account;
	private String nickname;
	private String destination;
	/**
	 * Start text from the starttime key; the adapter shows it together with days as the trip's
	 * start and length.
	 */
	private String startTime;
	private String days;
	/**
	 * Read from the tinychat key and shown after the label 微信.
	 */
	private String tinychat;
	private String qq;
	private String telephone;
	private String msg;
	/**
	 * From the time key; shown in each row's date view.
	 */
	private String time;
	/**
	 * The adapter compares this with "0" to pick the female styling; any other value gets the male
	 * styling.
	 */
	private String sex;
	private String age;
	/**
	 * The only numeric field, read with getInt and shown before 人求同行.
	 */
	private int num;
	/**
	 * MyPostHandler never sets this, so it stays null for posts built there.
	 */
	private String remark;
	/**
	 * Read from the sign key; the shown adapter does not display it.
	 */
	private String sign;
	
	public String getNoteId() {
		return noteId;
	}
	public void setNoteId(String noteId) {
		this.noteId = noteId;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getAge() {
		return age;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getDays() {
		return days;
	}
	public void setDays(String days) {
		this.days = days;
	}
	public String getDestination() {
		return destination;
	}
	public void setDestination(String destination) {
		this.destination = destination;
	}
	public String getTinychat() {
		return tinychat;
	}
	public void setTinychat(String tinychat) {
		this.tinychat = tinychat;
	}
	public String getQq() {
		return qq;
	}
	public void setQq(String qq) {
		this.qq = qq;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
}
