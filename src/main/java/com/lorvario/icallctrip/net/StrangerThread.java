package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

class StrangerThread extends Thread {
    private final String first;
    private final String second;
    private final String third;
    private final String fourth;
    private final String fifth;
    private final String sixth;
    private final Handler handler;

    StrangerThread(String first, String second, String third, String fourth, String fifth, String sixth, Handler handler) {
        super();
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        String str = ApiClient.getOneOfStrangers(ApiClient.context, this.first,
                this.second, this.third, this.fourth, this.fifth, this.sixth);
        msg.what = ICallApplication.msgTypeStranger;
        msg.obj = str;
        handler.sendMessage(msg);
    }
}
