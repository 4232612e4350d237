/*
 * Calls ApiClient.getICallAccounts with the user's account and an accounts string on a worker
 * thread, then delivers the reply to the handler tagged msgTypeIcallContacts.
 */
package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

class IcallAccountsThread extends Thread {
    private final String account;
    private final String accounts;
    private final Handler handler;

    IcallAccountsThread(String account, String accounts, Handler handler) {
        super();
        this.account = account;
        this.accounts = accounts;
        this.handler = handler;
    }

    @Override
    public void run() {
        // The message is sent only after the blocking call returns, so the handler gets exactly
        // one message per run.
        Message msg = new Message();
        String str = ApiClient.getICallAccounts(ApiClient.context, this.account,
                this.accounts);
        msg.what = ICallApplication.msgTypeIcallContacts;
        msg.obj = str;
        handler.sendMessage(msg);
    }
}
