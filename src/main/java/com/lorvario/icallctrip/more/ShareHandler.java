/*
 * Acts only on messages whose what equals ICallApplication.msgTypeShare. On errcode "0" the errmsg
 * field is the share text and goes into the view; on any other code it is toasted.
 */
package com.lorvario.icallctrip.more;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorvario.icallctrip.ICallApplication;

import org.json.JSONException;
import org.json.JSONObject;

class ShareHandler extends Handler {
	final ShareActivity activity;

	ShareHandler(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == ICallApplication.msgTypeShare) {
			// Dismissed before parsing, so a malformed reply still clears the dialog.
			activity.progressDialog.dismiss();
			try {
				JSONObject reply = new JSONObject((String) msg.obj);
				if (reply.getString("errcode").equals("0")) {
					activity.contentText.setText(reply.getString("errmsg"));
				} else {
					Toast.makeText(activity, reply.getString("errmsg"), Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
