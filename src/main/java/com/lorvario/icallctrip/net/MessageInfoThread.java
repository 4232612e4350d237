package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

/**
 * 单个字符串参数，有结果的线程
 */
class MessageInfoThread extends Thread{
	private final Handler handler;
	private final String parameter0;
	
	MessageInfoThread(String parameter0, Handler handler){
		super();
		this.parameter0 = parameter0;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Message message = new Message();
		String result = ApiClient.findMessageInfo(ApiClient.context, parameter0);
		message.what = ICallApplication.msgTypePeerInfo;
		message.obj = result;
		handler.sendMessage(message);
	}

}
