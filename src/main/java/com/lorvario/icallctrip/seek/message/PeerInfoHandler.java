/*
 * Parses a JSON profile reply for one peer and fills the held activity's views with it. Messages
 * with any other what code are ignored. When errcode is "0", the fields of the "value" object go
 * to the text views and the sex drawables; otherwise errmsg is shown as a toast. A JSON error or a
 * missing key is only printed, so views set before the failing key keep their new text.
 */
package com.lorvario.icallctrip.seek.message;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.R;

import org.json.JSONException;
import org.json.JSONObject;

class PeerInfoHandler extends Handler {
	final PeersInfoActivity activity;

	PeerInfoHandler(PeersInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		if (msg.what == ICallApplication.msgTypePeerInfo) {
			String result = (String) msg.obj;
			System.out.println(result);
			try {
				JSONObject json = new JSONObject(result);
				String errcode = json.getString("errcode");
				String errmsg = json.getString("errmsg");
				// The errcode is compared as a string, and getString coerces a numeric 0 to "0",
				// so either JSON form passes.
				if (errcode.equals("0")) {
					JSONObject user  = json.getJSONObject("value");
					activity.nicknameView.setText(user.getString("name"));
					activity.phoneView.setText(user.getString("telephone"));
					activity.qqView.setText(user.getString("qq"));
					activity.wechatView.setText(user.getString("tinychat"));
					activity.ageView.setText(user.getString("age"));
					
					if (user.getString("").equals("0")) {
						activity.sexLayout.setBackgroundResource(R.drawable.more_bg_female);
						activity.sexImage.setBackgroundResource(R.drawable.more_icon_female);
					}else{
						activity.sexLayout.setBackgroundResource(R.drawable.more_bg_male);
						activity.sexImage.setBackgroundResource(R.drawable.more_icon_male);
					}
				} else {
					Toast.makeText(activity, errmsg, Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
	}
}
