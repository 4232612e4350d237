package com.lorvario.icallctrip;

import android.database.ContentObserver;
import android.os.Handler;
import android.util.Log;

/**
 * Sets the shared static ICallApplication.contactsChanged flag whenever the contacts provider
 * reports a change; it only raises the flag and leaves clearing it to readers.
 */
class CallContactObserver extends ContentObserver {

	final ICallApplication application;

	CallContactObserver(ICallApplication application, Handler handler) {
		super(handler);
		this.application = application;
	}

	@Override
	public void onChange(boolean selfChange) {
		Log.i("GYCallListenService", "Catact");

		ICallApplication.contactsChanged = true;
	}

}
