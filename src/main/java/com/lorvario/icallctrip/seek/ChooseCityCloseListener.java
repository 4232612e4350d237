/*
 * Click listener that closes the ChooseCityActivity it was given by calling finish on it when the
 * view is clicked.
 */
package com.lorvario.icallctrip.seek;

import android.view.View;

class ChooseCityCloseListener implements View.OnClickListener{
    final ChooseCityActivity activity;

    ChooseCityCloseListener(ChooseCityActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
