/*
 * Fetches ApiClient.getMessageAccompany for one account on a worker thread and sends the reply
 * string to the handler tagged msgTypePeers.
 */
package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

/**
 * 单个字符串参数，有结果的线程
 */
class MessageAccompanyThread extends Thread{
	private final Handler handler;
	private final String account;
	
	MessageAccompanyThread(String account, Handler handler){
		super();
		this.account = account;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Message message = new Message();
		String result = ApiClient.getMessageAccompany(ApiClient.context, account);
		message.what = ICallApplication.msgTypePeers;
		message.obj = result;
		handler.sendMessage(message);
	}

}
