/*
 * Parses the service-number response for KefuActivity. When errcode is "0" and total is positive,
 * it appends each entry's haoma to the activity's numbers and either binds a new adapter or
 * refreshes the existing one. Any other errcode shows errmsg, and a failed request shows the
 * failure text.
 */
package com.lorvario.icallctrip.fragment;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class KefuRequestCallback extends RequestCallBack<String> {

	final KefuActivity activity;

	KefuRequestCallback(KefuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException exception, String arg1) {
		System.out.println("HttpException==" + exception);
		System.out.println("Failure result" + arg1);
		Toast.makeText(activity, arg1, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> result) {
		System.out.println("Success result" + result.result);
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(result.result);
			String errNo = jsonObject.getString("errcode");
			// errmsg is read before errcode is tested, so a response without it throws and reaches
			// the catch even when errcode is "0".
			String errMsg = jsonObject.getString("errmsg");
			if (errNo.equals("0")) {
				JSONArray array = jsonObject.getJSONArray("value");
				int total = jsonObject.getInt("total");
				// total only gates the loop; the number of entries read comes from the array
				// length.
				if (total>0) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						activity.numbers.add(obj.getString("haoma"));
					}
					if (null == activity.adapter) {
						activity.adapter = activity.new KefuAdapter(activity, activity.numbers);
						activity.listView.setAdapter(activity.adapter);
					} else {
						activity.adapter.notifyDataSetChanged();
					}
				}
			} else {
				Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
