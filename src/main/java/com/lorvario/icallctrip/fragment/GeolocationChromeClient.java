/*
 * WebChromeClient for WebViewActivity that answers every geolocation prompt with a grant for the
 * origin that asked.
 */
package com.lorvario.icallctrip.fragment;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

class GeolocationChromeClient extends WebChromeClient {

	final WebViewActivity activity;

	GeolocationChromeClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin,
			GeolocationPermissions.Callback callback) {

		// Grants the page geolocation access without remembering it
		callback.invoke(origin, true, false);
		// The default handling runs only after the grant has already been given through the
		// callback.
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

}
