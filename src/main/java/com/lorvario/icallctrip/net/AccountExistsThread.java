/*
 * Asks the server on a worker thread whether the given account exists and posts the raw reply
 * string to the handler with what msgTypeAccountExists; a network failure arrives as an errcode -1
 * JSON string.
 */
package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

/**
 * 单个字符串参数，有返回值的线程
 */
class AccountExistsThread extends Thread{
	private final Handler handler;
	private final String account;
	
	AccountExistsThread(String account, Handler handler){
		super();
		this.account = account;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Message message = new Message();
		String result = ApiClient.isAccountExists(ApiClient.context, account);
		message.what = ICallApplication.msgTypeAccountExists;
		message.obj = result;
		handler.sendMessage(message);
	}

}
