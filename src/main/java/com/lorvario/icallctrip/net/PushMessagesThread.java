/*
 * Requests one page of push messages through ApiClient.getMyPushMessages for an account, page and
 * size on a worker thread, and sends the reply to the handler as msgTypePushMessages.
 */
package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

/**
 * 三个字符串参数，有返回值的线程
 */
class PushMessagesThread extends Thread{
	private final Handler handler;
	/**
	 * Page and size stay strings; they are neither parsed nor checked here.
	 */
	private final String account, page, size;
	
	PushMessagesThread(String account, String page, String size, Handler handler){
		super();
		this.account = account;
		this.page = page;
		this.size = size;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Message message = new Message();
		String result = ApiClient.getMyPushMessages(ApiClient.context, account, page, size);
		message.what = ICallApplication.msgTypePushMessages;
		message.obj = result;
		handler.sendMessage(message);
	}

}
