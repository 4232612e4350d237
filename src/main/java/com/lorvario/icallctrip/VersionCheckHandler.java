package com.lorvario.icallctrip;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.utils.ApkUpdater;
import com.lorvario.icallctrip.utils.AppUtils;

import org.json.JSONObject;

/**
 * Handles the version-check reply on the thread that created it, normally the main thread. For a
 * msgTypeExtensionUpdate message it parses msg.obj as JSON. If errcode is "0", it reads
 * value.banben as the version name and value.path as the download location, and starts ApkUpdater
 * when the name differs from the installed one.
 */
class VersionCheckHandler extends Handler {

    final MainActivity activity;

    VersionCheckHandler(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == ICallApplication.msgTypeExtensionUpdate) {
            String str = (String) msg.obj;
            System.out.println(str);
            try {
                JSONObject obj = new JSONObject(str);
                // A missing field or unparseable reply throws into the empty catch below, so no
                // update starts and nothing is reported.
                if (obj.getString("errcode").equals("0")) {
                    String vName = obj.getJSONObject("value").getString("banben");
                    String downUrl = obj.getJSONObject("value").getString("path");
                    // The check is inequality, not newer-than: if the server returns "1.2" while
                    // "1.3" is installed, the update still starts.
                    if (!vName.equals(AppUtils.getVersionName(activity))) {
                        new ApkUpdater(activity).startUpdate(vName, "", downUrl);
                    }
                }
            } catch (Exception e) {
            }

        }
    }
}
