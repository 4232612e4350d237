/*
 * Clears the fragment's codeSent flag when run, which lets the user request a recovery code again.
 */
package com.lorvario.icallctrip.more.account;

class CooldownResetTask implements Runnable {

    final FindPasswordHandler handler;

    CooldownResetTask(FindPasswordHandler findpasswordhandler) {
        handler = findpasswordhandler;
    }

    @Override
    public void run() {
        handler.fragment.codeSent = false;
    }
}
