/*
 * Handles the reply to a keyword search for SearchActivity. A reply is used only while the search
 * box still holds the keyword that was sent. Matches are parsed into NumberBean items and appended
 * to the activity's result list, and the list or the no-result view is shown to match. Every path
 * except the stale-keyword one sets firstLoad back to true.
 */
package com.lorvario.icallctrip.fragment;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lorvario.icallctrip.utils.bean.NumberBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SearchRequestCallBack extends RequestCallBack<String> {
	final SearchActivity activity;
	private final String keyword;

	SearchRequestCallBack(SearchActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		System.out.println("HttpException==" + arg0);
		System.out.println("Failure result" + arg1);
		// Allows another load to start after a network failure; nothing is shown to the user.
		activity.firstLoad = true;

	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		System.out.println("Success result" + arg0.result);
		// 确认关键词一致
		if (!keyword.equals(activity.searchInput.getText().toString())){
			// Stale reply: the input changed after this request was sent (for example "abc" sent,
			// "abcd" now typed), so it is dropped, and firstLoad is not reset on this path.
			return;
		}
		try {

			JSONObject result = new JSONObject(arg0.result);
			JSONArray data = result.getJSONArray("data");

			// 有结果
			if (data.length() > 0) {
				// Items are appended to activity.results and never cleared here, so earlier
				// results stay in the list.
				activity.listView.setVisibility(View.VISIBLE);
				for (int i = 0; i < data.length(); i++) {
					JSONObject number = (JSONObject) data.getJSONObject(i);
					NumberBean bean = new NumberBean();
					bean.setName(number.getString("word"));
					bean.setLabel(number.getString("districtname"));
					bean.setRegion(number.getString("url"));

					activity.results.add(bean);
				}
				// The adapter is made on the first non-empty reply; later replies only notify it
				// that its shared list grew.
				if (activity.adapter == null) {
					activity.adapter = activity.new SearchAdapter(
							activity, activity.results);
					activity.listView.setAdapter(activity.adapter);
				} else {
					activity.adapter.notifyDataSetChanged();
				}

				activity.firstLoad = true;
			} else {
				// 无结果
				activity.listView.setVisibility(View.GONE);

				activity.noResultView.setVisibility(View.VISIBLE);


				activity.firstLoad = true;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// On a parse error both the list and the no-result view are hidden, leaving the area
			// blank.
			activity.listView.setVisibility(View.GONE);

			activity.noResultView.setVisibility(View.GONE);


			activity.firstLoad = true;
		}
	}
}
