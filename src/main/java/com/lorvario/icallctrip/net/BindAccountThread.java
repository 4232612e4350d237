/*
 * Sends an account with its password, plus a second account with its password, to the bind
 * endpoint on a worker thread, then posts the reply to the handler with what msgTypeBindAccount.
 */
package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

/**
 * 四个字符串参数，有返回值的线程
 */
class BindAccountThread extends Thread{
	private final Handler handler;
	private final String account, password, bindAccount, bindPassword;
	
	BindAccountThread(String account, String password, String bindAccount, String bindPassword, Handler handler){
		super();
		this.account = account;
		this.password = password;
		this.bindAccount = bindAccount;
		this.bindPassword = bindPassword;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Message message = new Message();
		// Values go out under the names account, password, bindAccount and bindPassword, in
		// constructor order.
		String result = ApiClient.bindAccount(ApiClient.context, account, password, bindAccount, bindPassword);
		message.what = ICallApplication.msgTypeBindAccount;
		message.obj = result;
		handler.sendMessage(message);
	}

}
