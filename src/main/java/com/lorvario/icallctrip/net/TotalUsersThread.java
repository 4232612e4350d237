/*
 * Fetches ApiClient.getTotalUsers on a worker thread and passes the returned string to the handler
 * as a msgTypeTotalUsers message.
 */
package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

class TotalUsersThread extends Thread {
    private final Handler handler;

    TotalUsersThread(Handler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        String str = ApiClient.getTotalUsers(ApiClient.context);
        msg.what = ICallApplication.msgTypeTotalUsers;
        msg.obj = str;
        handler.sendMessage(msg);
    }
}
