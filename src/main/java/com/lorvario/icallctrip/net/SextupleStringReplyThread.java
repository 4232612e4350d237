/*
 * Runs ApiClient.createPayment on a worker thread with six string arguments, then delivers the
 * resulting string to the given Handler as a Message tagged ICallApplication.msgTypeL. The
 * receiving Handler can tell this reply apart from other threads' replies by that what value.
 */
package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

/**
 * 六个字符串参数，有返回值的线程
 */
class SextupleStringReplyThread extends Thread{
	private final Handler handler;
	private final String parameter0, parameter1, parameter2, parameter3, parameter4, parameter5;
	
	SextupleStringReplyThread(String parameter0, String parameter1, String parameter2, String parameter3, String parameter4, String parameter5, Handler handler){
		super();
		this.parameter0 = parameter0;
		this.parameter1 = parameter1;
		this.parameter2 = parameter2;
		this.parameter3 = parameter3;
		this.parameter4 = parameter4;
		this.parameter5 = parameter5;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Message message = new Message();
		// The six parameters are forwarded in constructor order. ApiClient.context is read at run
		// time. The call blocks this worker thread rather than the Handler's.
		String result = ApiClient.createPayment(ApiClient.context, parameter0, parameter1, parameter2, parameter3, parameter4, parameter5);
		message.what = ICallApplication.msgTypeL;
		message.obj = result;
		handler.sendMessage(message);
	}

}
