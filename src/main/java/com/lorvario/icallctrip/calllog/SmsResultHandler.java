package com.lorvario.icallctrip.calllog;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.utils.bean.ContactCallBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles invite replies for CalllogDetailsActivity. Malformed JSON or a missing key throws
 * JSONException, which is printed and otherwise ignored.
 */
class SmsResultHandler extends Handler {

    final CalllogDetailsActivity activity;

    SmsResultHandler(CalllogDetailsActivity paramCalllogDetailsActivity) {
        this.activity = paramCalllogDetailsActivity;
    }

    @Override
    public void handleMessage(Message paramMessage) {
        if (paramMessage.what == ICallApplication.msgTypeInviteSms) {
            // The dialog is dismissed whatever the reply says, before any parsing can fail.
            if (this.activity.loadingDialog != null)
                this.activity.loadingDialog.dismiss();
            String str = (String) paramMessage.obj;
            System.out.println(str);
            try {
                JSONObject localJSONObject = new JSONObject(str);
                // Only errcode "0" counts as success. The server's errmsg then becomes the SMS
                // body addressed to the first record's number.
                if ((localJSONObject.getString("errcode").equals("0"))) {
                    String errmsg = localJSONObject.getString("errmsg");
                    Uri localUri = Uri.parse("smsto:"
                            + ((ContactCallBean) this.activity.records.get(0))
                                    .getRemark());
                    Intent localIntent = new Intent("android.intent.action.SENDTO",
                            localUri);
                    localIntent.putExtra("sms_body", errmsg);
                    this.activity.startActivity(localIntent);
                }
            } catch (JSONException localJSONException1) {
                localJSONException1.printStackTrace();
            }
        } else if (paramMessage.what == ICallApplication.msgTypeInviteResult) {
            String str = (String) paramMessage.obj;
            System.out.println(str);
            try {
                JSONObject localJSONObject = new JSONObject(str);
                String errcode = localJSONObject.getString("errcode");
                String errmsg = localJSONObject.getString("errmsg");
                // Only failures are shown. A successful invite produces no message.
                if (!errcode.equals("0")) {
                    Toast.makeText(this.activity, errmsg, Toast.LENGTH_SHORT)
                            .show();
                }
            } catch (JSONException localJSONException2) {
                localJSONException2.printStackTrace();
            }
        }
    }
}
