/*
 * Registers through ApiClient.oneKeyRegister with the account, password, confirmation, code and
 * area code on a worker thread, and sends the reply to the handler as msgTypeRegister.
 */
package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

/**
 * 五个字符串参数，有返回值的线程
 */
class RegisterThread extends Thread{
	private final Handler handler;
	private final String account, password, confirm, code, areaCode;
	
	RegisterThread(String account, String password, String confirm, String code, String areaCode, Handler handler){
		super();
		this.account = account;
		this.password = password;
		this.confirm = confirm;
		this.code = code;
		this.areaCode = areaCode;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Message message = new Message();
		// Password and confirm are forwarded as given; this class does not check that they match.
		String result = ApiClient.oneKeyRegister(ApiClient.context, account, password, confirm, code, areaCode);
		message.what = ICallApplication.msgTypeRegister;
		message.obj = result;
		handler.sendMessage(message);
	}

}
