package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

class IcallAccountsThread extends Thread {
    private final String first;
    private final String second;
    private final Handler handler;

    IcallAccountsThread(String first, String second, Handler handler) {
        super();
        this.first = first;
        this.second = second;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        String str = ApiClient.getICallAccounts(ApiClient.context, this.first,
                this.second);
        msg.what = ICallApplication.msgTypeIcallContacts;
        msg.obj = str;
        handler.sendMessage(msg);
    }
}
