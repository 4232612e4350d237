/*
 * Fetches ApiClient.getSuite for a zone and region on a worker thread and reports under
 * msgTypePackages, the same what PackageTablesThread uses, so a handler sees both replies under
 * one what.
 */
package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

/**
 * 两个字符串参数，有返回值的线程
 */
class SuiteThread extends Thread{
	private final Handler handler;
	private final String zone, region;
	
	SuiteThread(String zone, String region, Handler handler){
		super();
		this.zone = zone;
		this.region = region;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Message message = new Message();
		String result = ApiClient.getSuite(ApiClient.context, zone, region);
		message.what = ICallApplication.msgTypePackages;
		message.obj = result;
		handler.sendMessage(message);
	}

}
