/*
 * On the Timer thread, each second, posts the current countdown to timeoutHandler and then
 * decrements it.
 */
package com.lorvario.icallctrip.call;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final CallingActivity activity;

    CountdownTask(CallingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.timeoutHandler.sendEmptyMessage(this.activity.countdown--);
    }
}
