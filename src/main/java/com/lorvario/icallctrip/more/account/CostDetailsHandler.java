/*
 * Turns a cost query reply into the activity's record list. It dismisses the dialog if present and
 * clears records. When errcode is "0" it adds each element of the value array; otherwise it toasts
 * errmsg. Finally it notifies the adapter.
 */
package com.lorvario.icallctrip.more.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CostDetailsHandler extends Handler {
	final CostDetailsActivity activity;

	CostDetailsHandler(CostDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		// Cleared before parsing, so an error or malformed reply leaves an empty list rather than
		// the previous month's rows.
		activity.records.clear();
		try {
			JSONObject reply = new JSONObject((String) msg.obj);
			if (reply.getString("errcode").equals("0")) {
				JSONArray value = reply.getJSONArray("value");
				for (int i = 0; i < value.length(); i++) {
					activity.records.add(value.getJSONObject(i));
				}
			} else {
				Toast.makeText(activity, reply.getString("errmsg"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Outside the try block, so the list redraws even after a JSON error.
		activity.adapter.notifyDataSetChanged();
	}
}
