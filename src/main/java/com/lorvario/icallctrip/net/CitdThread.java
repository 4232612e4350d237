/*
 * Calls ApiClient.fetchCitd with the account, zone and region on a worker thread and sends nothing
 * back to any handler.
 */
package com.lorvario.icallctrip.net;

/**
 * 后台运行性质完全的线程
 */
class CitdThread extends Thread{
	private final String account, zone, region;
	
	CitdThread(String account, String zone, String region){
		this.account = account;
		this.zone = zone;
		this.region = region;
	}
	
	@Override
	public void run() {
		ApiClient.fetchCitd(ApiClient.context, account, zone, region);
	}

}
