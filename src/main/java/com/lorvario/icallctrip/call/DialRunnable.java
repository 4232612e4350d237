/*
 * Places a regular phone call to the calling screen's number with ACTION_CALL; CallTimeoutHandler
 * posts it two seconds after the timeout.
 */
package com.lorvario.icallctrip.call;

import android.content.Intent;
import android.net.Uri;

class DialRunnable implements Runnable {
    final CallTimeoutHandler owner;

    DialRunnable(CallTimeoutHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Intent intent = new Intent("android.intent.action.CALL",
                Uri.parse("tel:" + this.owner.activity.phoneNumber));
        this.owner.activity.startActivity(intent);
    }
}
