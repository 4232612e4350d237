package com.lorvario.icallctrip;

import android.annotation.SuppressLint;
import android.widget.TabHost;

/**
 * Mirrors the tab host's selection into MainActivity; parsing assumes tab ids are the numeric
 * strings created in initTabs, such as "2" giving index 2.
 */
class TabChangeListener implements TabHost.OnTabChangeListener {

    final MainActivity activity;

    TabChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onTabChanged(String tabId) {

        activity.currentTabId = tabId;
        activity.currentTabIndex = Integer.parseInt(tabId);
    }
}
