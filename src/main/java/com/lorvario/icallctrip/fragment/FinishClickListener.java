/*
 * Closes the held WebViewActivity by calling finish on any click, whichever view was clicked.
 */
package com.lorvario.icallctrip.fragment;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    FinishClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
