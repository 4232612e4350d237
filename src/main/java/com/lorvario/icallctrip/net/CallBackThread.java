/*
 * Runs ApiClient.callBack for a caller and callee on its own thread and sends the returned string
 * to the handler as a msgTypeAttribution message.
 */
package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

/**
 * 两个字符串参数，有返回值的线程
 */
class CallBackThread extends Thread{
	private final Handler handler;
	private final String caller, callee;
	
	CallBackThread(String caller, String callee, Handler handler){
		super();
		this.caller = caller;
		this.callee = callee;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Message message = new Message();
		// The network wait blocks only this worker, as long as start() is used rather than run();
		// ApiClient.context must already be set.
		String result = ApiClient.callBack(ApiClient.context, caller, callee);
		message.what = ICallApplication.msgTypeAttribution;
		message.obj = result;
		handler.sendMessage(message);
	}

}
