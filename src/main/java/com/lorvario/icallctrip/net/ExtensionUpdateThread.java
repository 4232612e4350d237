/*
 * Runs ApiClient.checkUpdateViaExtension on a worker thread and hands the result string to the
 * handler as a msgTypeExtensionUpdate message.
 */
package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

/**
 * 无参数，有返回值的线程
 */
class ExtensionUpdateThread extends Thread{
	private final Handler handler;
	
	ExtensionUpdateThread(Handler handler){
		super();
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Message message = new Message();
		// Only ApiClient.context is passed, so it must be set before start().
		String result = ApiClient.checkUpdateViaExtension(ApiClient.context);
		message.what = ICallApplication.msgTypeExtensionUpdate;
		message.obj = result;
		handler.sendMessage(message);
	}

}
