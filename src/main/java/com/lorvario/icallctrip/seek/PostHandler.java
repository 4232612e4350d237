/*
 * Turns the submit-note reply into UI feedback: it dismisses the loading dialog, parses errcode
 * and errmsg from the JSON string in msg.obj, and toasts errmsg, closing the activity only when
 * errcode is "0".
 */
package com.lorvario.icallctrip.seek;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorvario.icallctrip.ICallApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to a post request on the UI thread; only msgTypeSubmitNote messages are acted on, all
 * others are ignored.
 */
class PostHandler extends Handler {

	final PostActivity activity;

	PostHandler(PostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == ICallApplication.msgTypeSubmitNote) {
			// The null check lets a reply arrive when no dialog was created.
			if (activity.loadingDialog != null)
				activity.loadingDialog.dismiss();
			String result = (String) msg.obj;
			System.out.println(result);
			try {
				JSONObject jsonObject = new JSONObject(result);
				String errcode = jsonObject.getString("errcode");
				String errmsg = jsonObject.getString("errmsg");
				if (errcode.equals("0")) {
					Toast.makeText(activity, errmsg, Toast.LENGTH_SHORT).show();
					activity.finish();
				} else {
					Toast.makeText(activity, errmsg, Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
