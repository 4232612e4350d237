/*
 * Confirm-button listener that opens an ad's link with a VIEW intent started from the handler's
 * fragment, then dismisses the dialog.
 */
package com.lorvario.icallctrip.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorvario.icallctrip.view.dialog.ConfirmDialog;
import com.lorvario.icallctrip.view.ads.AdItem;

class OpenAdUrlListener implements View.OnClickListener {
    private final AdItem adItem;
    private final ConfirmDialog dialog;
    final AdClickHandler clickHandler;

    OpenAdUrlListener(AdClickHandler handler, AdItem item, ConfirmDialog confirmDialog) {
         clickHandler = handler;
        adItem = item;
        dialog = confirmDialog;
    }

    @Override
    public void onClick(View view) {
        // startActivity throws ActivityNotFoundException when no installed app handles the parsed
        // URI, and then the dialog.dismiss line is not reached.
        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse(adItem.getLinkPath()));
        clickHandler.fragment.startActivity(intent);
        dialog.dismiss();
    }
}
