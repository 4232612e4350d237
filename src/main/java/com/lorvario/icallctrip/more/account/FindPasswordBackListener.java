/*
 * Handles the back control of the password-recovery screen by popping the fragment manager's back
 * stack to return to the previous entry.
 */
package com.lorvario.icallctrip.more.account;

import android.view.View;

class FindPasswordBackListener implements View.OnClickListener {

    final FindPasswordFragment fragment;

    FindPasswordBackListener(FindPasswordFragment findpasswordfragment) {
        fragment = findpasswordfragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getFragmentManager().popBackStack();
    }
}
