// Stand-in for the AMap location SDK's location error (com.amap.api.location); 0 means no error.
package com.amap.api.location;

public class AMapLocException {
	private int errorCode;

	public int getErrorCode() {
		return errorCode;
	}
}
