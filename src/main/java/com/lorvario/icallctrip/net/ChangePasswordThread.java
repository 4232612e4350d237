package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

class ChangePasswordThread extends Thread {
    private final String number;
    private final String nameValue;
    private final String extraValue;
    private final Handler handler;

    ChangePasswordThread(String number, String nameValue, String extraValue, Handler handler) {
        super();
        this.number = number;
        this.nameValue = nameValue;
        this.extraValue = extraValue;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        String str = ApiClient.changePassword(ApiClient.context, this.number,
                nameValue, this.extraValue);
        msg.what = ICallApplication.msgTypeChangePassword;
        msg.obj = str;
        handler.sendMessage(msg);
    }
}
