package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

class SearchRefusalThread extends Thread {
    private final String first;
    private final String second;
    private final Handler handler;

    SearchRefusalThread(String first, String second, Handler handler) {
        super();
        this.first = first;
        this.second = second;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        String str = ApiClient.setRefusedToBeSearched(ApiClient.context,
                this.first, this.second);
        msg.what = ICallApplication.msgTypeSearchRefusal;
        msg.obj = str;
        handler.sendMessage(msg);
    }
}
