/*
 * Final step of the first load: when the call-history thread finishes, shows
 * ICallApplication.contactCallGroups in the fragment reached through the load handler.
 */
package com.lorvario.icallctrip.fragment;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

class CallLogRefreshHandler extends Handler {

	final CallLogLoadHandler loadHandler;

	CallLogRefreshHandler(CallLogLoadHandler loadHandler) {
		this.loadHandler = loadHandler;
	}

	@Override
	public void handleMessage(Message msg) {
		loadHandler.fragment.showCallLogs(ICallApplication.contactCallGroups);
		this.removeCallbacksAndMessages(null);
	}

}
