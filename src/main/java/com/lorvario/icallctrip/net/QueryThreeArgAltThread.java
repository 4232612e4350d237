package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

/**
 * Calls ApiClient.payByCard on a worker thread with the three strings in order and posts the
 * returned string to the handler as msgTypeAN. It passes the static ApiClient.context rather than
 * a context of its own, so that field must be set before the thread starts.
 */
class QueryThreeArgAltThread extends Thread {
    private final String first;
    private final String second;
    private final String third;
    private final Handler handler;

    QueryThreeArgAltThread(String first, String second, String third, Handler handler) {
        super();
        this.first = first;
        this.second = second;
        this.third = third;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        String str = ApiClient.payByCard(ApiClient.context, this.first,
                this.second, this.third);
        msg.what = ICallApplication.msgTypeAN;
        msg.obj = str;
        handler.sendMessage(msg);
    }
}
