/*
 * Calls ApiClient.setRefusedToBeSearched with an account and the refused value on a worker thread
 * and sends the reply to the handler under msgTypeSearchRefusal.
 */
package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

class SearchRefusalThread extends Thread {
    private final String account;
    /**
     * Passed to ApiClient as a string, with no checking here.
     */
    private final String refused;
    private final Handler handler;

    SearchRefusalThread(String account, String refused, Handler handler) {
        super();
        this.account = account;
        this.refused = refused;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        String str = ApiClient.setRefusedToBeSearched(ApiClient.context,
                this.account, this.refused);
        msg.what = ICallApplication.msgTypeSearchRefusal;
        msg.obj = str;
        handler.sendMessage(msg);
    }
}
