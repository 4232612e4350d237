/*
 * Turns ad-banner tap messages into a confirmation step. For message 68 it looks up the tapped ad
 * in the fragment's adList, shows a ConfirmDialog, and hands the ad and dialog to
 * OpenAdUrlListener for the confirm button. Other message codes fall through with no effect.
 */
package com.lorvario.icallctrip.fragment;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.view.dialog.ConfirmDialog;
import com.lorvario.icallctrip.view.ads.AdItem;

class AdClickHandler extends Handler {
    final  TripFragment fragment;
    AdClickHandler(TripFragment tripFragment) {
         fragment = tripFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 68:
                // obj carries the index of the tapped ad
                String value = msg.obj.toString();
                AdItem adItem = fragment.adList.get(Integer.parseInt(value));
                ConfirmDialog confirmDialog = new ConfirmDialog(fragment.getActivity(), "是否确认访问Sampletel网站？");
                confirmDialog.show();
                confirmDialog.getConfirmButton().setOnClickListener(new OpenAdUrlListener(this, adItem, confirmDialog));
        }
    }
}
