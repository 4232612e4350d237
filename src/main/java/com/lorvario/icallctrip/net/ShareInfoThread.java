/*
 * Sends share details through ApiClient.shareInfo with the account, type and date on a worker
 * thread, then delivers the reply to the handler tagged msgTypeShareInfo.
 */
package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

class ShareInfoThread extends Thread {
    private final String account;
    private final String type;
    private final String date;
    private final Handler handler;

    ShareInfoThread(String account, String type, String date, Handler handler) {
        super();
        this.account = account;
        this.type = type;
        this.date = date;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        String str = ApiClient.shareInfo(ApiClient.context, this.account,
                this.type, this.date);
        msg.what = ICallApplication.msgTypeShareInfo;
        msg.obj = str;
        handler.sendMessage(msg);
    }
}
