/*
 * Receives the password-recovery reply and dismisses the fragment's loading dialog. On errcode "0"
 * it starts a 60-second cooldown by setting codeSent and posting CooldownResetTask; any other code
 * shows the server's errmsg.
 */
package com.lorvario.icallctrip.more.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.R;

import org.json.JSONException;
import org.json.JSONObject;

class FindPasswordHandler extends Handler {

    final FindPasswordFragment fragment;

    FindPasswordHandler(FindPasswordFragment findpasswordfragment) {
        fragment = findpasswordfragment;
    }

    public void handleMessage(Message msg) {
        // Dismissed before the type check, so the dialog closes even for messages this handler
        // otherwise ignores.
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }

        if (msg.what == ICallApplication.msgTypeFindPassword) {

            String strResult = (String) msg.obj;
            System.out.println(strResult);
            JSONObject mapp;
            try {
                mapp = new JSONObject(strResult);
                String errcode = mapp.getString("errcode");
                String errmsg = mapp.getString("errmsg");
                if (errcode.equals("0")) {
                    fragment.codeSent = true;
                    // postDelayed takes milliseconds: 60000 ms is 60 seconds before
                    // CooldownResetTask clears codeSent.
                    new Handler().postDelayed(new CooldownResetTask(this), 60000);
                    Toast.makeText(fragment.getActivity(), fragment.getString(R.string.find_password_success),
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(fragment.getActivity(), errmsg, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // Reached when the body is not JSON or lacks errcode or errmsg; no toast is shown.
                e.printStackTrace();
            }
        }
    }


}
