/*
 * Handles the city-list reply on the main thread. Only messages whose what is msgTypeCityList are
 * read, and their obj is taken as a JSON string. Each entry's name is appended to the activity's
 * cityNames, and then a new CityAdapter is built and set on cityList. A parse failure is printed
 * and leaves the list as it was.
 */
package com.lorvario.icallctrip.seek;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChooseCityHandler extends Handler{
    final ChooseCityActivity activity;

    ChooseCityHandler(ChooseCityActivity activity){
        this.activity = activity;
    }

    @Override
   	public void handleMessage(Message msg) {
    	if(msg.what==ICallApplication.msgTypeCityList){
    		
    		String result = (String)msg.obj;
    		System.out.println(result);
            
            JSONObject jo;
			try {
				jo = new JSONObject(result);
				// getString and getInt throw JSONException when a key is absent, so a reply
				// without errcode, errmsg or total skips the update entirely.
				String errcode = jo.getString("errcode");
				String errmsg = jo.getString("errmsg");
				int total = jo.getInt("total");
				
				// Names are added only when errcode is "0" and total is above zero. They are
				// appended, not replaced, so a repeated response would list cities twice.
				if (errcode.equals("0") && total>0) {
				    JSONArray jsonarr = jo.getJSONArray("value");
				    for(int j=0;j<jsonarr.length();j++){
				        JSONObject obj = jsonarr.getJSONObject(j);
				    
				    	String cityName=obj.getString("name");       
				    	
				    	activity.cityNames.add(cityName);
				    	
				    }
				    
				    // A fresh adapter is built over the same cityNames list and swapped in,
				    // instead of notifying an existing one.
				    activity.cityAdapter = activity.new CityAdapter(activity, activity.cityNames);
			        activity.cityList.setAdapter(activity.cityAdapter);
					
				}
				
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
    	}
    }
}
