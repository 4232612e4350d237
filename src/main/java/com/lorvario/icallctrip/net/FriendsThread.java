/*
 * Looks up friends with ApiClient.getFriendsByAccounts for the accounts string on a worker thread
 * and sends the reply to the handler as msgTypeFriends.
 */
package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

/**
 * 单个字符串参数，有返回值的线程
 */
class FriendsThread extends Thread{
	private final Handler handler;
	/**
	 * Handed to ApiClient as one string, with no splitting or checking here.
	 */
	private final String accounts;
	
	FriendsThread(String accounts, Handler handler){
		super();
		this.accounts = accounts;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Message message = new Message();
		String result = ApiClient.getFriendsByAccounts(ApiClient.context, accounts);
		message.what = ICallApplication.msgTypeFriends;
		message.obj = result;
		handler.sendMessage(message);
	}

}
