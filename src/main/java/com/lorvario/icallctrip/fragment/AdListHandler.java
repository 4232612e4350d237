package com.lorvario.icallctrip.fragment;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.view.ads.AdItem;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns the ad list reply into banner items and hands them to the banner.
 */
class AdListHandler extends Handler {
    final  TripFragment fragment;
    AdListHandler(TripFragment tripFragment) {
         fragment = tripFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // obj must be the reply body as a String.
        if (msg.what == ICallApplication.msgTypeBI) {
            String results = (String) msg.obj;
            System.out.println(results);
            try {
                JSONObject jsonObject = new JSONObject(results);
                // This passes whenever errcode contains a 0 anywhere, for example "0" or "10".
                if (jsonObject.getString("errcode").contains("0")) {
                    JSONArray values = jsonObject.getJSONArray("value");
                    for (int i = 0; i < values.length(); i++) {
                        JSONObject value = values.getJSONObject(i);
                        AdItem item = new AdItem();
                        item.setImgPath(value.getString("imgPath"));
                        item.setLinkPath(value.getString("linkPath"));
                        // Items are appended without clearing. Because exceptions are swallowed,
                        // items parsed before a failing entry stay in the list.
                        fragment.adList.add(item);
                    }
                    System.out.println("success");
                    // the banner reports ad taps to clickHandler with this message type
                    fragment.adBanner.setDisplayType(68);
                    fragment.adBanner.setAds(fragment.clickHandler, fragment.adList);
                }
            } catch (Exception e) {
            }
        }
    }
}
