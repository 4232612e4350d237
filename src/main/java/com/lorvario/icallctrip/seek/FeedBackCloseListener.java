/*
 * Click listener that closes the FeedBackActivity it holds by calling finish when the view is
 * clicked.
 */
package com.lorvario.icallctrip.seek;

import android.view.View;

class FeedBackCloseListener implements View.OnClickListener{
    final FeedBackActivity activity;

    FeedBackCloseListener(FeedBackActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
