// Stand-in for the AMap location SDK's AMapLocation (com.amap.api.location): a fix with its address parts.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
	private final AMapLocException exception = new AMapLocException();
	/**
	 * These are always empty here, because nothing sets them; the SDK fills them in when it
	 * delivers a fix.
	 */
	private String country = "", province = "", city = "", district = "", road = "", address = "";

	public AMapLocation(String provider) {
		super(provider);
	}

	public AMapLocException getAMapException() {
		return exception;
	}

	public String getCountry() {
		return country;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getRoad() {
		return road;
	}

	public String getAddress() {
		return address;
	}
}
