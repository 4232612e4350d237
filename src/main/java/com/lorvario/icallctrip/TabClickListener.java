package com.lorvario.icallctrip;

import android.view.View;

/**
 * Handles clicks on the first tab's indicator. When that tab is already shown, it flips
 * ICallApplication.dialEnabled and reports the new value through the activity's fragmentCallback.
 * In every case it then selects tab 0.
 */
class TabClickListener implements View.OnClickListener {

    final MainActivity activity;

    TabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (MainActivity.tabHost.getCurrentTab() == 0) {
            if (ICallApplication.dialEnabled) {
                // Both branches invert the flag, so a click on the selected first tab always
                // toggles it, for example from true to false.
                ICallApplication.dialEnabled = ICallApplication.dialEnabled ? false : true;
            } else {
                ICallApplication.dialEnabled = ICallApplication.dialEnabled ? false : true;
            }
            // A FragmentCallback fragment must already have been attached to the activity, or
            // fragmentCallback is null here.
            activity.fragmentCallback.onToggle(ICallApplication.dialEnabled);
        }
        MainActivity.tabHost.setCurrentTab(0);
    }
}
