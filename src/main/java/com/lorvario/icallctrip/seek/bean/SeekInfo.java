package com.lorvario.icallctrip.seek.bean;

/**
 * Plain holder for one peer in the peer list. Name, age, sex, time and place are all kept as
 * unparsed strings.
 */
public class SeekInfo {
	
	private String name;
	private String age;
	private String sex;
	private String time;
	private String place;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAge() {
		return age;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getPlace() {
		return place;
	}
	public void setPlace(String place) {
		this.place = place;
	}
}
