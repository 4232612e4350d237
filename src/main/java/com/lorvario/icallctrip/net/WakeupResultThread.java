/*
 * Reports the account, type and result through ApiClient.sendWakeupResult on a worker thread, with
 * no handler and nothing sent back.
 */
package com.lorvario.icallctrip.net;

/**
 * 后台运行性质完全的线程
 */
class WakeupResultThread extends Thread{
	private final String account, type, result;
	
	WakeupResultThread(String account, String type, String result){
		this.account = account;
		this.type = type;
		this.result = result;
	}
	
	@Override
	public void run() {
		ApiClient.sendWakeupResult(ApiClient.context, account, type, result);
	}

}
