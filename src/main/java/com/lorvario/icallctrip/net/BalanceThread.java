package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

class BalanceThread extends Thread {
    private final String value;
    private final  Handler handler;

    BalanceThread(String value, Handler handler) {
        super();
        this.value = value;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        String str = ApiClient.getAccountBalance(ApiClient.context, this.value);
        msg.what = ICallApplication.msgTypeBalance;
        msg.obj = str;
        handler.sendMessage(msg);
    }
}
