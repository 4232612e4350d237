/*
 * Calls ApiClient.exitCityAccompany for a note id, its owner and an account on a background
 * thread, then sends the result string to the handler tagged msgTypeQuitNote.
 */
package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

/**
 * 三个字符串参数，有结果的线程
 */
class ExitCityAccompanyThread extends Thread{
	private final Handler handler;
	private final String noteId, owner, account;
	
	ExitCityAccompanyThread(String noteId, String owner, String account, Handler handler){
		super();
		this.noteId = noteId;
		this.owner = owner;
		this.account = account;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Message message = new Message();
		// The result goes into message.obj as returned, with no parsing here.
		String result = ApiClient.exitCityAccompany(ApiClient.context, noteId, owner, account);
		message.what = ICallApplication.msgTypeQuitNote;
		message.obj = result;
		handler.sendMessage(message);
	}

}
