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
        if (msg.what == ICallApplication.msgTypeAdList) {
            String results = (String) msg.obj;
            System.out.println(results);
            try {
                JSONObject jsonObject = new JSONObject(results);
                // Only errcode "0" counts as success; "10" and other codes are errors.
                if (jsonObject.getString("errcode").equals("0")) {
                    JSONArray values = jsonObject.getJSONArray("value");
                    for (int i = 0; i < values.length(); i++) {
                        JSONObject value = values.getJSONObject(i);
                        AdItem item = new AdItem();
                        item.setImgPath(value.getString("imgPath"));
                        item.setLinkPath(value.getString("linkPath"));
                        // Items are appended without clearing. If an entry fails, the items parsed
                        // before it are dropped again.
                        fragment.adList.add(item);
                    }
                    System.out.println("success");
                    // the banner reports ad taps to clickHandler with this message type
                    fragment.adBanner.setDisplayType(68);
                    fragment.adBanner.setAds(fragment.clickHandler, fragment.adList);
                }
            } catch (Exception e) {
                e.printStackTrace();
                fragment.adList.clear();
            }
        }
    }
}
