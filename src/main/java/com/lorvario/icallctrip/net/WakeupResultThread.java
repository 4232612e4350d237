package com.lorvario.icallctrip.net;

/**
 * 后台运行性质完全的线程
 */
class WakeupResultThread extends Thread{
	private final String parameter0, parameter1, parameter2;
	
	WakeupResultThread(String parameter0, String parameter1, String parameter2){
		this.parameter0 = parameter0;
		this.parameter1 = parameter1;
		this.parameter2 = parameter2;
	}
	
	@Override
	public void run() {
		ApiClient.sendWakeupResult(ApiClient.context, parameter0, parameter1, parameter2);
	}

}
