/*
 * Asks ApiClient.getOneOfStrangers for a result using the account, sex, age, region and a latitude
 * and longitude on a worker thread, then sends the reply to the handler as msgTypeStranger.
 */
package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

class StrangerThread extends Thread {
    private final String account;
    private final String sex;
    private final String age;
    private final String region;
    /**
     * The coordinates stay strings throughout; no number parsing or range check happens here.
     */
    private final String latitude;
    private final String longitude;
    private final Handler handler;

    StrangerThread(String account, String sex, String age, String region, String latitude, String longitude, Handler handler) {
        super();
        this.account = account;
        this.sex = sex;
        this.age = age;
        this.region = region;
        this.latitude = latitude;
        this.longitude = longitude;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        String str = ApiClient.getOneOfStrangers(ApiClient.context, this.account,
                this.sex, this.age, this.region, this.latitude, this.longitude);
        msg.what = ICallApplication.msgTypeStranger;
        msg.obj = str;
        handler.sendMessage(msg);
    }
}
