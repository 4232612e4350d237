/*
 * Handles the end of a refresh started from onResume by passing the shared contactCallGroups
 * straight to showCallLogs.
 */
package com.lorvario.icallctrip.fragment;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

class CallLogUpdateHandler extends Handler {
	final CallFragment fragment;

	CallLogUpdateHandler(CallFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		fragment.showCallLogs(ICallApplication.contactCallGroups);
		this.removeCallbacksAndMessages(null);
	}

}
