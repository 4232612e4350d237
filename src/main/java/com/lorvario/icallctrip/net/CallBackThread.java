package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

/**
 * 两个字符串参数，有返回值的线程
 */
class CallBackThread extends Thread{
	private final Handler handler;
	private final String parameter0, parameter1;
	
	CallBackThread(String parameter0, String parameter1, Handler handler){
		super();
		this.parameter0 = parameter0;
		this.parameter1 = parameter1;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Message message = new Message();
		String result = ApiClient.callBack(ApiClient.context, parameter0, parameter1);
		message.what = ICallApplication.msgTypeAttribution;
		message.obj = result;
		handler.sendMessage(message);
	}

}
