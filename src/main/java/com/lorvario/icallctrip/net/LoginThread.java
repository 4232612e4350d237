/*
 * Calls ApiClient.loginAccount with an account and password on a background thread and delivers
 * the reply string to the handler under msgTypeLogin.
 */
package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

class LoginThread extends Thread {
    private final String account;
    private final String password;
    private final Handler handler;

    LoginThread(String account, String password, Handler handler) {
        super();
        this.account = account;
        this.password = password;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        String str = ApiClient.loginAccount(ApiClient.context, this.account,
                this.password);
        // Shared with LoginAgentThread, so one handler case serves both login paths.
        msg.what = ICallApplication.msgTypeLogin;
        msg.obj = str;
        handler.sendMessage(msg);
    }
}
