/*
 * Handles the reply to a password-recovery request. For messages of the find-password type, it
 * parses the JSON reply. On errcode "0" it sets the activity's recentlyRequested flag, schedules a
 * ResetFlagRunnable to clear it and shows a success string; otherwise it shows the server's
 * message.
 */
package com.lorvario.icallctrip.login;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.R;

import org.json.JSONException;
import org.json.JSONObject;

class FindPasswordResultHandler extends Handler
{
		final FindPassWordActivity activity;

		FindPasswordResultHandler(FindPassWordActivity findPassWordActivity)
		{
			activity = findPassWordActivity;
		}

		@Override
		public void handleMessage(Message msg)
		{
			// The dialog is dismissed for every message, including messages of other types that
			// are then ignored.
			if (activity.progressDialog != null)
			{
				activity.progressDialog.dismiss();
			}
			if (msg.what == ICallApplication.msgTypeFindPassword)
			{

				String result = (String) msg.obj;
				System.out.println(result);
				try
				{
					// A malformed reply, or a missing errcode or errmsg key, throws JSONException,
					// which is only printed, so the user sees no toast.
					JSONObject jsonObject = new JSONObject(result);
					String errCode = jsonObject.getString("errcode");
					String errMsg = jsonObject.getString("errmsg");
					if (errCode.equals("0"))
					{
						activity.recentlyRequested = true;
						// clear the flag again after one minute
						new Handler().postDelayed(new ResetFlagRunnable(this), 60 * 1000);
						Toast.makeText(activity, activity.getString(R.string.find_password_success), Toast.LENGTH_SHORT).show();

					} else
					{
						Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
