package com.lorvario.icallctrip.net;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.utils.bean.ContactBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a meeting request listing its members on a worker thread and posts the raw reply string to
 * the handler as msgTypeMeeting. The params object carries paramslist, hostphone, hostphonename
 * and confno, wrapped with action "meeting" and the given method. Building the JSON and calling
 * ApiClient.requestMeetingInfo both block only this thread.
 */
class MeetingThread extends Thread {
    /**
     * Raw list whose elements are cast to ContactBean in run; any other element type throws
     * ClassCastException, which the JSONException catch does not handle, so no message is posted.
     */
    private final List contacts;
    private final String hostPhone;
    private final String hostPhoneName;
    private final String confNo;
    private final String method;
    private final Handler handler;

    MeetingThread(List contacts, String hostPhone, String hostPhoneName, String confNo, String method, Handler handler) {
        super();
        this.contacts = contacts;
        this.hostPhone = hostPhone;
        this.hostPhoneName = hostPhoneName;
        this.confNo = confNo;
        this.method = method;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        JSONObject jsonObj = new JSONObject();
        JSONArray jsonArr = new JSONArray();
        JSONObject jsonObjB = new JSONObject();
        try {
            JSONArray paramslist = new JSONArray();
            // One member object per contact, in list order: two contacts give paramslist
            // [{"name":..,"phoneNum":..},{..}], and an empty list gives an empty array.
            for (int i = 0; i < contacts.size(); i++) {
                JSONObject member = new JSONObject();
                member.put("name", ((ContactBean) contacts.get(i)).getName());
                // The phoneNum field is filled from each ContactBean's getPinyinFull() value.
                member.put("phoneNum", ((ContactBean) contacts.get(i)).getPinyinFull());
                paramslist.put(member);
            }
            jsonObjB.put("paramslist", paramslist);
            jsonObjB.put("hostphone", hostPhone);
            jsonObjB.put("hostphonename", hostPhoneName);
            jsonObjB.put("confno", confNo);
            jsonObj.put("params", jsonObjB);
            jsonObj.put("action", "meeting");
            jsonObj.put("method", method);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        String str = ApiClient.requestMeetingInfo(jsonObj);
        System.out.println(jsonObjB.toString());
        msg.what = ICallApplication.msgTypeMeeting;
        msg.obj = str;
        // The handler receives the reply on its own looper thread.
        handler.sendMessage(msg);
    }
}
