/*
 * Processes the feedback submit reply. For msgTypeFeedback messages it dismisses any progress
 * dialog and parses obj as JSON. It then shows errmsg as a toast in both outcomes, and closes the
 * activity only when errcode is "0". Malformed JSON is printed, no toast appears and the activity
 * stays open.
 */
package com.lorvario.icallctrip.seek;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorvario.icallctrip.ICallApplication;

import org.json.JSONException;
import org.json.JSONObject;

class FeedBackHandler extends Handler{
	final FeedBackActivity activity;
	FeedBackHandler(FeedBackActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what==ICallApplication.msgTypeFeedback) {
			
			if(activity.progressDialog!=null){
				activity.progressDialog.dismiss();
			}
			
			String result = (String)msg.obj;
			System.out.println(result);

			JSONObject jo;
			try {
				jo = new JSONObject(result);
				String errcode = jo.getString("errcode");						
				String errmsg = jo.getString("errmsg");				
				
				if (errcode.equals("0")) {
					
				    Toast.makeText(activity, errmsg, Toast.LENGTH_SHORT).show();
				    
				    activity.finish();
			
				}else{
				    Toast.makeText(activity, errmsg, Toast.LENGTH_SHORT).show();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
