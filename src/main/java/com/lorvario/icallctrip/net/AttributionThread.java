/*
 * Looks up the given mobile number's attribution on a worker thread and posts the reply string to
 * the handler with what msgTypeAttribution; ApiClient.queryNumber starts it.
 */
package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

class AttributionThread extends Thread {
    private final String mobile;
    private final Handler handler;

    AttributionThread(String mobile, Handler handler) {
        super();
        this.mobile = mobile;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        String str = ApiClient.queryMobileAttribution(ApiClient.context,
                this.mobile);
        msg.what = ICallApplication.msgTypeAttribution;
        msg.obj = str;
        handler.sendMessage(msg);
    }
}
