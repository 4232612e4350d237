/*
 * Requests the code for the given phone value on a worker thread and posts the reply to the
 * handler with what msgTypeFetchCode; ApiClient.fetchVerifyCode starts it with its encryptedPhone
 * argument.
 */
package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

/**
 * 单个字符串参数，有返回值的线程
 */
class AutoInsertCodeThread extends Thread{
	private final Handler handler;
	private final String phone;
	
	AutoInsertCodeThread(String phone, Handler handler){
		super();
		this.phone = phone;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Message message = new Message();
		String result = ApiClient.autoInsertCode(ApiClient.context, phone);
		message.what = ICallApplication.msgTypeFetchCode;
		message.obj = result;
		handler.sendMessage(message);
	}

}
