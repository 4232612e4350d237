package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

class LoginThread extends Thread {
    private final String first;
    private final String second;
    private final Handler handler;

    LoginThread(String first, String second, Handler handler) {
        super();
        this.first = first;
        this.second = second;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        String str = ApiClient.loginAccount(ApiClient.context, this.first,
                this.second);
        msg.what = ICallApplication.msgTypeLogin;
        msg.obj = str;
        handler.sendMessage(msg);
    }
}
