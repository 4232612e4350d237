/*
 * Reacts to the countdown reaching zero. It unregisters the phone-state receiver and cancels the
 * timer, and if the phone never rang it shows a notice and dials through the SIM two seconds
 * later.
 */
package com.lorvario.icallctrip.call;

import android.os.Handler;
import android.os.Message;

class CallTimeoutHandler extends Handler {
    final CallingActivity activity;

    CallTimeoutHandler(CallingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            if (activity.receiverRegistered) {
                activity.unregisterPhoneReceiver();
            }

            if (!activity.hasRung) {
                activity.callBackView.setText("因网络原因正在为您从sim卡路由呼叫对方");
                new Handler().postDelayed(new DialRunnable(this), 2000);
            }
            activity.countdownTimer.cancel();
        }
    }
}
