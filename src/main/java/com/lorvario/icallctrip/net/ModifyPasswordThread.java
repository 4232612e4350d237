/*
 * Calls ApiClient.modifyPassword with the account and the old and new passwords on a worker
 * thread, and reports under msgTypeModifyPassword, not the msgTypeChangePassword that
 * ChangePasswordThread uses for a call of the same shape.
 */
package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

/**
 * 三个字符串参数，有返回值的线程
 */
class ModifyPasswordThread extends Thread{
	private final Handler handler;
	private final String account, oldPassword, newPassword;
	
	ModifyPasswordThread(String account, String oldPassword, String newPassword, Handler handler){
		super();
		this.account = account;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Message message = new Message();
		String result = ApiClient.modifyPassword(ApiClient.context, account, oldPassword, newPassword);
		message.what = ICallApplication.msgTypeModifyPassword;
		message.obj = result;
		handler.sendMessage(message);
	}

}
