/*
 * Parses the popular-cities JSON string in msg.obj, turns each entry into a SeekLink for
 * activity.cities, then binds a fresh CityAdapter over that list to activity.cityGrid. Nothing is
 * added or bound unless errcode is "0" and total is above zero.
 */
package com.lorvario.icallctrip.seek;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.seek.bean.SeekLink;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the city grid from the msgTypePopularCities reply. Entries are appended to activity.cities, which is
 * not cleared here.
 */
class SeekHandler extends Handler {

	final SeekActivity activity;

	SeekHandler(SeekActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == ICallApplication.msgTypePopularCities) {
			String result = (String) msg.obj;
			System.out.println(result);
			try {
				JSONObject jsonObject = new JSONObject(result);
				String errcode = jsonObject.getString("errcode");
				String errmsg = jsonObject.getString("errmsg");
				// getInt throws JSONException if total is missing or not numeric, so such a reply
				// is only logged.
				int total = jsonObject.getInt("total");
				if (errcode.equals("0") && total > 0) {
					JSONArray jsonArray = jsonObject.getJSONArray("value");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject cityObject = jsonArray.getJSONObject(i);
						SeekLink link = new SeekLink();
						// only entries of type "1" are shown
						if (cityObject.getString("type").equals("1")) {
							link.setName(cityObject.getString("name"));
							link.setUrl(cityObject.getString("url"));
							activity.cities.add(link);
						}
					}
					// A new adapter is built and set on every successful reply.
					activity.cityAdapter = activity.new CityAdapter(
							activity,
							activity.cities);
					activity.cityGrid.setAdapter(activity.cityAdapter);
				}
			} catch (JSONException e) {
				// A parse failure partway through leaves the links already added in
				// activity.cities but skips the adapter update.
				e.printStackTrace();
			}
		}
	}
}
