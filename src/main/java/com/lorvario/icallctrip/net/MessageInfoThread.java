/*
 * Calls ApiClient.findMessageInfo for one account off the caller's thread and sends the result
 * string to the handler tagged msgTypePeerInfo.
 */
package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

/**
 * 单个字符串参数，有结果的线程
 */
class MessageInfoThread extends Thread{
	private final Handler handler;
	private final String account;
	
	MessageInfoThread(String account, Handler handler){
		super();
		this.account = account;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Message message = new Message();
		String result = ApiClient.findMessageInfo(ApiClient.context, account);
		message.what = ICallApplication.msgTypePeerInfo;
		message.obj = result;
		handler.sendMessage(message);
	}

}
