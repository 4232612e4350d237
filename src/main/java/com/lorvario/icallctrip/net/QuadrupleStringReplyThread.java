/*
 * Runs ApiClient.getPayLogsByMonth on a worker thread with four string arguments, then posts the
 * returned string to the supplied Handler in a Message whose what is ICallApplication.msgTypeP.
 * The Handler's own thread then receives it.
 */
package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

/**
 * 四个字符串参数，有返回值的线程
 */
class QuadrupleStringReplyThread extends Thread{
	private final Handler handler;
	private final String parameter0, parameter1, parameter2, parameter3;
	
	QuadrupleStringReplyThread(String parameter0, String parameter1, String parameter2, String parameter3, Handler handler){
		super();
		this.parameter0 = parameter0;
		this.parameter1 = parameter1;
		this.parameter2 = parameter2;
		this.parameter3 = parameter3;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Message message = new Message();
		// The four parameters go to the call in constructor order. ApiClient.context is read here
		// when run executes, not when the thread is built.
		String result = ApiClient.getPayLogsByMonth(ApiClient.context, parameter0, parameter1, parameter2, parameter3);
		message.what = ICallApplication.msgTypeP;
		message.obj = result;
		handler.sendMessage(message);
	}

}
