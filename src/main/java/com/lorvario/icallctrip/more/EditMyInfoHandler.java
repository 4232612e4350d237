/*
 * Receives the modify-info reply for EditMyInfoActivity. It expects msg.obj to be a JSON string
 * with errcode and errmsg, and toasts errmsg whenever both parse. On errcode "0" it saves the
 * submitted values under the same per-account keys the activity prefills from, sets result code 40
 * and finishes the activity.
 */
package com.lorvario.icallctrip.more;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.utils.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

class EditMyInfoHandler extends Handler {
	final EditMyInfoActivity activity;

	EditMyInfoHandler(EditMyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Guarded because the field stays null until a save has started.
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		try {
			// msg.what is not checked, so every message is treated as this reply. A malformed
			// reply only prints a stack trace and leaves the screen open.
			JSONObject reply = new JSONObject((String) msg.obj);
			Toast.makeText(activity, reply.getString("errmsg"), Toast.LENGTH_SHORT).show();
			if (reply.getString("errcode").equals("0")) {
				PrefsHelper prefs = PrefsHelper.getInstance(activity);
				prefs.putString("icall_name_" + ICallApplication.accountNumber, activity.nickname, true);
				prefs.putString("icall_age_" + ICallApplication.accountNumber, activity.age, true);
				prefs.putString("icall_sex_" + ICallApplication.accountNumber, activity.sex, true);
				prefs.putString("icall_area_" + ICallApplication.accountNumber, activity.area, true);
				prefs.putString("icall_theme_" + ICallApplication.accountNumber, activity.theme, true);
				// Only the result code is returned, with no Intent data.
				activity.setResult(40);
				activity.finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
