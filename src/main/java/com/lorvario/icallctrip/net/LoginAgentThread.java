/*
 * Logs in through ApiClient.loginAgent with the account, password, agent credentials and version
 * on a worker thread, and sends the reply to the handler as msgTypeLogin.
 */
package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

/**
 * 五个字符串参数，有返回值的线程
 */
class LoginAgentThread extends Thread{
	private final Handler handler;
	private final String account, password, agent, agentPassword, version;
	
	LoginAgentThread(String account, String password, String agent, String agentPassword, String version, Handler handler){
		super();
		this.account = account;
		this.password = password;
		this.agent = agent;
		this.agentPassword = agentPassword;
		this.version = version;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Message message = new Message();
		String result = ApiClient.loginAgent(ApiClient.context, account, password, agent, agentPassword, version);
		// LoginThread uses the same what, so a handler that receives both cannot tell from what
		// alone which login produced the reply.
		message.what = ICallApplication.msgTypeLogin;
		message.obj = result;
		handler.sendMessage(message);
	}

}
