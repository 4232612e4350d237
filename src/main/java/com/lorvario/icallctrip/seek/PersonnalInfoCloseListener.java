/*
 * Click listener that closes the PersonnalInfoActivity it holds by calling finish when the view is
 * clicked.
 */
package com.lorvario.icallctrip.seek;

import android.view.View;

class PersonnalInfoCloseListener implements View.OnClickListener{
    final PersonnalInfoActivity activity;

    PersonnalInfoCloseListener(PersonnalInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
