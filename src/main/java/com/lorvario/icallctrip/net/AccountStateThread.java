/*
 * Sends an account and a state value to the account-state endpoint on a worker thread and posts
 * the reply string to the handler with what msgTypeAccountState; both values go out as the named
 * parameters account and state.
 */
package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

class AccountStateThread extends Thread {
    private final String account;
    private final String state;
    private final Handler handler;

    AccountStateThread(String account, String state, Handler handler) {
        super();
        this.account = account;
        this.state = state;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        String str = ApiClient.getAccountState(ApiClient.context, this.account,
                this.state);
        msg.what = ICallApplication.msgTypeAccountState;
        msg.obj = str;
        handler.sendMessage(msg);
    }
}
