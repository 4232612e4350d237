/*
 * Handles the server's replies to an invite sent from CalllogDetailsActivity, each a JSON string
 * in msg.obj. The invite-SMS reply dismisses the loading dialog and, on success, opens an SMS
 * composer. The invite-result reply only shows errmsg as a toast when errcode is not 0.
 */
package com.lorvario.icallctrip.calllog;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorvario.icallctrip.ICallApplication;

import org.json.JSONException;
import org.json.JSONObject;

class SmsResultHandler extends Handler {

    final CalllogDetailsActivity activity;

    SmsResultHandler(CalllogDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == ICallApplication.msgTypeInviteSms) {
            if (this.activity.loadingDialog != null)
                this.activity.loadingDialog.dismiss();
            String str = (String) msg.obj;
            System.out.println(str);
            try {
                // A missing errcode or errmsg key throws JSONException, which is caught below, so
                // no composer opens.
                JSONObject json = new JSONObject(str);
                // Only errcode "0" counts as success. The server's errmsg then becomes the SMS
                // body addressed to the first record's number.
                if ((json.getString("errcode").equals("0"))) {
                    String errmsg = json.getString("errmsg");
                    Uri uri = Uri.parse("smsto:"
                            + this.activity.records.get(0)
                                    .getRemark());
                    Intent intent = new Intent("android.intent.action.SENDTO",
                            uri);
                    intent.putExtra("sms_body", errmsg);
                    this.activity.startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (msg.what == ICallApplication.msgTypeInviteResult) {
            String str = (String) msg.obj;
            System.out.println(str);
            try {
                // errmsg is read before the check, so every reply of this type needs both keys to
                // be handled.
                JSONObject json = new JSONObject(str);
                String errcode = json.getString("errcode");
                String errmsg = json.getString("errmsg");
                // Success gives no feedback; any other code, for example errcode 1, shows the
                // server's errmsg.
                if (!errcode.equals("0")) {
                    Toast.makeText(this.activity, errmsg, Toast.LENGTH_SHORT)
                            .show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
