/*
 * Receives the contact loader's completion message and starts the call-history load, handing
 * itself to CallLogRefreshHandler so the fragment reference travels with it.
 */
package com.lorvario.icallctrip.fragment;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.utils.CallHistoryThread;

class CallLogLoadHandler extends Handler {

	final CallFragment fragment;

	CallLogLoadHandler(CallFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		new CallHistoryThread(fragment.getActivity(),
				new CallLogRefreshHandler(this)).start();
		this.removeCallbacksAndMessages(null);
	}

}
