/*
 * Fetches ApiClient.getPackageTables on a worker thread and sends the result to the handler under
 * msgTypePackages, the same what that SuiteThread uses.
 */
package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

class PackageTablesThread extends Thread {
    private final Handler handler;

    PackageTablesThread(Handler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        String str = ApiClient.getPackageTables(ApiClient.context);
        msg.what = ICallApplication.msgTypePackages;
        msg.obj = str;
        handler.sendMessage(msg);
    }
}
