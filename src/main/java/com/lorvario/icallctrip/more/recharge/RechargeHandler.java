/*
 * Receives ApiClient replies for RechargeActivity as JSON strings on the main thread. A card
 * payment reply closes the loading dialog, shows its errmsg as a toast and triggers a reload. A
 * records reply with errcode "0" replaces the activity's records and refreshes the list.
 */
package com.lorvario.icallctrip.more.recharge;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.more.recharge.model.RechargeRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RechargeHandler extends Handler {
	final RechargeActivity activity;

	RechargeHandler(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			// ApiClient turns a network failure into an errcode/errmsg object, so even a failed
			// request parses here and its errmsg can be shown.
			JSONObject reply = new JSONObject((String) msg.obj);
			if (msg.what == ICallApplication.msgTypeAN) {
				activity.progressDialog.dismiss();
				Toast.makeText(activity, reply.getString("errmsg"), Toast.LENGTH_SHORT).show();
				activity.loadRecords();
			} else if (msg.what == ICallApplication.msgTypeP && reply.getString("errcode").equals("0")) {
				// Cleared before filling so repeated reloads don't stack entries; a records reply
				// with any other errcode leaves the old list on screen.
				activity.records.clear();
				JSONArray value = reply.getJSONArray("value");
				for (int i = 0; i < value.length(); i++) {
					RechargeRecord record = new RechargeRecord();
					// Each item must carry title, time and status; a missing key throws
					// JSONException, which is caught below.
					record.setTitle(value.getJSONObject(i).getString("title"));
					record.setTime(value.getJSONObject(i).getString("time"));
					record.setStatus(value.getJSONObject(i).getString("status"));
					activity.records.add(record);
				}
				activity.adapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
