/*
 * Submits feedback through ApiClient.submitOpinion with the account, a contact string and the
 * content on a worker thread, then sends the reply string to the handler as msgTypeOpinion.
 */
package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

/**
 * 三个字符串参数，有返回值的线程
 */
class OpinionThread extends Thread{
	private final Handler handler;
	private final String account, contact, content;
	
	OpinionThread(String account, String contact, String content, Handler handler){
		super();
		this.account = account;
		this.contact = contact;
		this.content = content;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Message message = new Message();
		String result = ApiClient.submitOpinion(ApiClient.context, account, contact, content);
		message.what = ICallApplication.msgTypeOpinion;
		message.obj = result;
		handler.sendMessage(message);
	}

}
