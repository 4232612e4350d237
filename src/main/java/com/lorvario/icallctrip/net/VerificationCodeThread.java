/*
 * Requests a verification code for a phone number through ApiClient.getVerificationCode on a
 * worker thread and sends the reply to the handler under msgTypeSendCode.
 */
package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

/**
 * 单个字符串参数，有返回值的线程
 */
class VerificationCodeThread extends Thread{
	private final Handler handler;
	private final String phone;
	
	VerificationCodeThread(String phone, Handler handler){
		super();
		this.phone = phone;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Message message = new Message();
		String result = ApiClient.getVerificationCode(ApiClient.context, phone);
		message.what = ICallApplication.msgTypeSendCode;
		message.obj = result;
		handler.sendMessage(message);
	}

}
