/*
 * Handles the personal-info save reply. For msgTypePersonalInfo messages it dismisses any progress
 * dialog and parses obj as JSON. On errcode "0" it stores six profile values in PrefsHelper,
 * toasts errmsg and closes the screen. Any other errcode only shows errmsg and keeps the form
 * open. A parse failure is printed and shows nothing to the user.
 */
package com.lorvario.icallctrip.seek;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.utils.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

class PersonnalInfoHandler extends Handler{
	final PersonnalInfoActivity activity;
	PersonnalInfoHandler(PersonnalInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what==ICallApplication.msgTypePersonalInfo) {
			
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
				
				// Values are stored only on success, and they are the ones the activity submitted,
				// not values echoed by the server. The keys are suffixed with accountNumber, and
				// PostActivity reads the wechat, qq and phone keys to prefill its form.
				if (errcode.equals("0")) {
				    
				    // All six keys share the accountNumber suffix, so account "123" writes
				    // icall_name_123 through icall_phone_123. Each put fetches the PrefsHelper
				    // instance again.
				    PrefsHelper.getInstance(activity).putString("icall_name_"+ICallApplication.accountNumber, activity.nickname, true);
				    PrefsHelper.getInstance(activity).putString("icall_realname_"+ICallApplication.accountNumber, activity.realName, true);
				    PrefsHelper.getInstance(activity).putString("icall_age_"+ICallApplication.accountNumber, activity.age, true);
				    PrefsHelper.getInstance(activity).putString("icall_wechat_"+ICallApplication.accountNumber, activity.wechat, true);
				    PrefsHelper.getInstance(activity).putString("icall_qq_"+ICallApplication.accountNumber, activity.qq, true);
				    PrefsHelper.getInstance(activity).putString("icall_phone_"+ICallApplication.accountNumber, activity.phone, true);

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
