/*
 * Handles the back control of the change-password screen by popping the fragment manager's back
 * stack to return to the previous entry.
 */
package com.lorvario.icallctrip.more.account;

import android.view.View;

class ModifyPasswordBackListener implements View.OnClickListener {

    final ModifyPasswordFragment fragment;

    ModifyPasswordBackListener(ModifyPasswordFragment modifypasswordfragment) {
        fragment = modifypasswordfragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getFragmentManager().popBackStack();
    }
}
