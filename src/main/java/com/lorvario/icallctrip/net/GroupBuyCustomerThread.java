/*
 * Fetches ApiClient.getGroupBuyCustomer on a worker thread and delivers the result string to the
 * handler under msgTypeGroupBuyCustomer.
 */
package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

/**
 * 无参数，有返回值的线程
 */
class GroupBuyCustomerThread extends Thread{
	private final Handler handler;
	
	GroupBuyCustomerThread(Handler handler){
		super();
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Message message = new Message();
		String result = ApiClient.getGroupBuyCustomer(ApiClient.context);
		// A handler shared by several threads uses this what to tell this reply apart.
		message.what = ICallApplication.msgTypeGroupBuyCustomer;
		message.obj = result;
		handler.sendMessage(message);
	}

}
