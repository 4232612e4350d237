/*
 * Calls ApiClient.getIsQudian on a worker thread and sends the returned string to the handler
 * under msgTypeQudianStatus.
 */
package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

/**
 * 无参数，有返回值的线程
 */
class QudianStatusThread extends Thread{
	private final Handler handler;
	
	QudianStatusThread(Handler handler){
		super();
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Message message = new Message();
		String result = ApiClient.getIsQudian(ApiClient.context);
		message.what = ICallApplication.msgTypeQudianStatus;
		message.obj = result;
		handler.sendMessage(message);
	}

}
