/*
 * Calls ApiClient.findPassword for one account off the caller's thread and sends the reply to the
 * handler under msgTypeFindPassword, with the string carried in obj.
 */
package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

/**
 * 单个字符串参数，有返回值的线程
 */
class FindPasswordThread extends Thread{
	private final Handler handler;
	private final String account;
	
	FindPasswordThread(String account, Handler handler){
		super();
		this.account = account;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Message message = new Message();
		String result = ApiClient.findPassword(ApiClient.context, account);
		message.what = ICallApplication.msgTypeFindPassword;
		message.obj = result;
		handler.sendMessage(message);
	}

}
