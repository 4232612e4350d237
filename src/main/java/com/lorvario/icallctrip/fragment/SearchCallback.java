/*
 * Receives the HTTP reply to one keyword search and fills the fragment's searchItems from its
 * "data" array, showing them through a lazily created SearchResultAdapter. The keyword captured at
 * request time is compared with the current search text, so a reply to an older query is dropped.
 * The failure path and most success paths set searchIdle back to true.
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

class SearchCallback extends RequestCallBack<String> {
    final TripFragment fragment;
    SearchCallback(TripFragment tripFragment, String text) {
         fragment=tripFragment;
         keyword = text;
    }

    private final String keyword;

    @Override
public void onFailure(HttpException exception, String msg)
{
System.out.println("HttpException==" + exception);
System.out.println("Failure result" + msg);
fragment.searchIdle = true;
}

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        System.out.println("Success result" + arg0.result);
        // For example, the user types "ab" then "abc"; the reply for "ab" arrives while the box
        // holds "abc", so isEqual is false and that reply is ignored.
        boolean isEqual = keyword.equals(fragment.searchEdit.getText().toString());
        try {
            if (isEqual) {
                JSONObject obj = new JSONObject(arg0.result);
                JSONArray array = obj.getJSONArray("data");
                if (array.length() > 0) {
                    fragment.resultList.setVisibility(View.VISIBLE);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        NumberBean numberBean = new NumberBean();
                        numberBean.setName(item.getString("word"));
                        numberBean.setLabel(item.getString("districtname"));
                        // The "url" field is stored as region; onItemClick later passes it to
                        // AppUtils.getSearchUrl.
                        numberBean.setRegion(item.getString("url"));
                        fragment.searchItems.add(numberBean);
                    }
                    // The adapter holds the same searchItems list, so after the first reply a
                    // notify is enough to show new rows.
                    if (fragment.resultAdapter == null) {
                        fragment.resultAdapter = fragment.new SearchResultAdapter(fragment.getActivity(), fragment.searchItems);
                        fragment.resultList.setAdapter(fragment.resultAdapter);
                    } else {
                        fragment.resultAdapter.notifyDataSetChanged();
                    }
                    fragment.searchIdle = true;
                } else {
                    fragment.searchIdle = true;
                }
            }
        } catch (JSONException e) {
            // Items parsed before a bad entry stay in searchItems.
            e.printStackTrace();
            fragment.searchIdle = true;
        }
    }

}
