/*
 * Records an invitation through ApiClient.addInvitRecord with the account and the invited value on
 * a worker thread, then passes the reply to the handler under msgTypeInviteResult.
 */
package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

class InviteRecordThread extends Thread {
    private final String account;
    private final String invited;
    private final Handler handler;

    InviteRecordThread(String account, String invited, Handler handler) {
        super();
        this.account = account;
        this.invited = invited;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        // The network wait happens on this thread, so it does not hold up the handler's thread.
        String str = ApiClient.addInvitRecord(ApiClient.context, this.account,
                this.invited);
        msg.what = ICallApplication.msgTypeInviteResult;
        msg.obj = str;
        handler.sendMessage(msg);
    }
}
