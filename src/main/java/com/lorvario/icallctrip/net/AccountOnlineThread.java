/*
 * Queries on a worker thread whether the given account is online and posts the server reply string
 * to the handler with what msgTypeAccountOnline; the context passed is whatever ApiClient.context
 * holds when run executes.
 */
package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

class AccountOnlineThread extends Thread {
    private final String account;
    private final Handler handler;

    AccountOnlineThread(String account, Handler handler) {
        super();
        this.account = account;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        String str = ApiClient.isAccountOnline(ApiClient.context, this.account);
        msg.what = ICallApplication.msgTypeAccountOnline;
        msg.obj = str;
        handler.sendMessage(msg);
    }
}
