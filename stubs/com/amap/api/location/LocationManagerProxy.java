// Stand-in for the AMap location SDK's LocationManagerProxy (com.amap.api.location). The location
// service can't be had here, so requests are accepted and never answered.
package com.amap.api.location;

import android.content.Context;

public class LocationManagerProxy {

	private LocationManagerProxy() {
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy();
	}

	public void setGpsEnable(boolean enable) {
	}

	public void requestLocationData(String provider, long minTime, float minDistance,
			AMapLocationListener listener) {
	}

	public void removeUpdates(AMapLocationListener listener) {
	}

	public void destroy() {
	}
}
