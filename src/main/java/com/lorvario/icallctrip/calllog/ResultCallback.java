/*
 * Callback with one method for success and one for failure.
 */
package com.lorvario.icallctrip.calllog;

public interface ResultCallback {

    void onSuccess();

    void onFailure();
}
