/*
 * Plain holder for one phone number with a label, a name and a region string. It has only getters
 * and setters, and every field starts null.
 */
package com.lorvario.icallctrip.utils.bean;

public class NumberBean {
	private String number;
	private String label;
	private String name;
	private String region;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}
}
