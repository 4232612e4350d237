/*
 * Handles the main-thread replies to the lookups started by the calling screen, each reply a JSON
 * string in msg.obj. An attribution reply fills the area label with the city, and an account-info
 * reply loads the callee's head image from a path on the server. Parse errors and missing keys are
 * caught and ignored, so a bad reply leaves the screen as it was.
 */
package com.lorvario.icallctrip.call;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.utils.AppUtils;

import org.json.JSONObject;

class CallInfoHandler extends Handler {

    final CallingActivity activity;

    CallInfoHandler(CallingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == ICallApplication.msgTypeAttribution) {
            String str = (String) msg.obj;
            System.out.println(str);
            try {
                // The city is shown only when retmsg contains OK and city is non-empty, and it is
                // trimmed first. If getJsonValue returns null for retmsg, the resulting exception
                // is caught too.
                if ((AppUtils.getJsonValue(str, "retmsg").contains("OK"))
                        && (AppUtils.getJsonValue(str, "city") != null)
                        && (!AppUtils.getJsonValue(str, "city").equals("")))
                    this.activity.areaView.setText(AppUtils.getJsonValue(str, "city")
                            .trim());
                return;
            } catch (Exception e) {

            }

        } else if (msg.what == ICallApplication.msgTypeAccountInfo) {
            String str = (String) msg.obj;
            System.out.println(str);
            try {
                JSONObject json = new JSONObject(str);
                // Only errcode "0" counts as success.
                if ((json.getString("errcode").equals("0"))) {
                    str = json.getJSONObject("value").getString(
                            "headImg");
                    AppUtils.loadImage(this.activity.headImageView,
                            "http://app.example/icall/" + str);
                }
            } catch (Exception e) {

            }

        }

    }

}
