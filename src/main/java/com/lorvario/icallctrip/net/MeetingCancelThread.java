package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a meeting request for one conference number on its own thread and posts the raw reply
 * string to the handler as msgTypeMeetingStatus. The body it builds is
 * {"action":"meeting","method":method,"params":{"confno":confNo}}.
 */
class MeetingCancelThread extends Thread {
    private final String confNo;
    private final String method;
    private final Handler handler;

    MeetingCancelThread(String confNo, String method, Handler handler) {
        super();
        this.confNo = confNo;
        this.method = method;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        JSONObject jsonObj = new JSONObject();
        JSONObject jsonObjB = new JSONObject();
        try {
            jsonObjB.put("confno", confNo);
            jsonObj.put("params", jsonObjB);
            jsonObj.put("action", "meeting");
            jsonObj.put("method", method);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Runs as a blocking call on this worker thread, which keeps the network wait off the
        // handler's thread.
        String str = ApiClient.requestMeetingStatus(jsonObj);
        System.out.println(jsonObjB.toString());
        msg.what = ICallApplication.msgTypeMeetingStatus;
        msg.obj = str;
        // The reply string, or whatever requestMeetingStatus returned, is delivered on the
        // handler's looper, where UI code can use it.
        handler.sendMessage(msg);
    }
}
