/*
 * Fetches ApiClient.getPayEx on a worker thread and sends the result string to the handler as a
 * msgTypePayEx message.
 */
package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

/**
 * 无参数，有返回值的线程
 */
class PayExThread extends Thread{
	private final Handler handler;
	
	PayExThread(Handler handler){
		super();
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Message message = new Message();
		String result = ApiClient.getPayEx(ApiClient.context);
		message.what = ICallApplication.msgTypePayEx;
		message.obj = result;
		handler.sendMessage(message);
	}

}
