/*
 * Calls ApiClient.changePassword with the account and both passwords off the calling thread, then
 * delivers the reply string to the handler under msgTypeChangePassword.
 */
package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

class ChangePasswordThread extends Thread {
    private final String account;
    private final String oldPassword;
    private final String newPassword;
    private final Handler handler;

    ChangePasswordThread(String account, String oldPassword, String newPassword, Handler handler) {
        super();
        this.account = account;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        // The reply travels unchanged in msg.obj; the handler receives it on its looper's thread
        // and must cast it back to String.
        String str = ApiClient.changePassword(ApiClient.context, this.account,
                oldPassword, this.newPassword);
        msg.what = ICallApplication.msgTypeChangePassword;
        msg.obj = str;
        handler.sendMessage(msg);
    }
}
