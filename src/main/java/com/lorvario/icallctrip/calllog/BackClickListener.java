/*
 * Closes the call-log details screen when its title-bar back area is tapped.
 */
package com.lorvario.icallctrip.calllog;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final CalllogDetailsActivity activity;

    BackClickListener(CalllogDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
