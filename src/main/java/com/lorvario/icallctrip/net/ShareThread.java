/*
 * Fetches ApiClient.getShare off the calling thread and sends the resulting string to the handler
 * as msgTypeShare.
 */
package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

/**
 * 无参数，有返回值的线程
 */
class ShareThread extends Thread{
	private final Handler handler;
	
	ShareThread(Handler handler){
		super();
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Message message = new Message();
		String result = ApiClient.getShare(ApiClient.context);
		message.what = ICallApplication.msgTypeShare;
		message.obj = result;
		handler.sendMessage(message);
	}

}
