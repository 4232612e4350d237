package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

class ShareInfoThread extends Thread {
    private final String first;
    private final String second;
    private final String third;
    private final Handler handler;

    ShareInfoThread(String first, String second, String third, Handler handler) {
        super();
        this.first = first;
        this.second = second;
        this.third = third;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        String str = ApiClient.shareInfo(ApiClient.context, this.first,
                this.second, this.third);
        msg.what = ICallApplication.msgTypeShareInfo;
        msg.obj = str;
        handler.sendMessage(msg);
    }
}
