/*
 * Handles the change-password reply and dismisses any open loading dialog. On errcode "0" it saves
 * the new password, opens LoginActivity, finishes every activity listed in
 * ICallApplication.activities and shows the server's message; any other code only shows that
 * message.
 */
package com.lorvario.icallctrip.more.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.login.LoginActivity;
import com.lorvario.icallctrip.utils.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

class ModifyPasswordHandler extends Handler {

    final ModifyPasswordFragment fragment;

    ModifyPasswordHandler(ModifyPasswordFragment modifypasswordfragment) {
        fragment = modifypasswordfragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Dismissed before msg.what is checked, so a message of any type closes it.
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }

        if (msg.what == ICallApplication.msgTypeModifyPassword) {
            JSONObject mapp;
            String strResult = (String) msg.obj;
            System.out.println(strResult);
            try {
                mapp = new JSONObject(strResult);
                String errcode = mapp.getString("errcode");
                String errmsg = mapp.getString("errmsg");
                if (errcode.equals("0")) {
                    // The new password is saved under the login_password key before any screen is
                    // closed.
                    PrefsHelper.getInstance(fragment.getActivity().getApplicationContext())
                            .putString("login_password", fragment.newPassword,
                                    true);
                    // LoginActivity is started before the loop finishes the tracked activities;
                    // finish() only schedules closing, so getActivity() still gives a usable
                    // context for the toast after the loop.
                    fragment.getActivity().startActivity(
                            new Intent(fragment.getActivity(), LoginActivity.class));
                    for (Activity a : ICallApplication.activities) {
                        a.finish();
                    }
                    Toast.makeText(fragment.getActivity(), errmsg, Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(fragment.getActivity(), errmsg, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // Bad JSON or a missing key is only printed; no toast is shown.
                e.printStackTrace();
            }
        }
    }


}
