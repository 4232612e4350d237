package com.lorvario.icallctrip.call;

import android.os.Handler;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final CallingActivity activity;

    CountdownTask(CallingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Handler localHandler = this.activity.timeoutHandler;
        int i = this.activity.countdown;
        // Posts the value before decrementing, so the first message is 10 and the eleventh is 0.
        this.activity.countdown = (i - 1);
        localHandler.sendEmptyMessage(i);
    }
}
