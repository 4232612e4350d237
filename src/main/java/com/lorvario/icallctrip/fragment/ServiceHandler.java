/*
 * Main-thread handler that fills ServiceFragment's number fields from the service-number reply. It
 * checks the message type and errcode, then walks the "value" array and writes each entry's number
 * into the TextView chosen by its type.
 */
package com.lorvario.icallctrip.fragment;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;

import org.json.JSONArray;
import org.json.JSONObject;

class ServiceHandler extends Handler {
	final ServiceFragment fragment;

	ServiceHandler(ServiceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		//BO返回信息
		if (msg.what == ICallApplication.msgTypeGroupBuyCustomer){
			// Only messages of this type are handled; any other message is ignored.
			String result = (String) msg.obj;
			System.out.println(result);

			try {
				// Any errcode other than "0" leaves every number empty, so none of the service
				// buttons will open a dialog.
				JSONObject first = new JSONObject(result);
				//是否正确
				if (first.getString("errcode").equals("0")){
					//取出各个电话号码
					JSONArray number = first.getJSONArray("value");
					// Types other than the five matched are skipped; if a type appears twice the
					// later entry wins, for example two "hotel" rows end with the second number
					// shown.
					for (int i = 0; i < number.length(); i++) {
						JSONObject value = number.getJSONObject(i);
						if (value.getString("type").equals("bulk")){
							fragment.groupText.setText(value.getString("value"));
						}
						if (value.getString("type").equals("trainticket")){
							fragment.trainText.setText(value.getString("value"));
						}
						if (value.getString("type").equals("hotel")){
							fragment.hotelText.setText(value.getString("value"));
						}
						if (value.getString("type").equals("tickets")){
							fragment.ticketText.setText(value.getString("value"));
						}
						if (value.getString("type").equals("Airtickets")){
							fragment.planeText.setText(value.getString("value"));
						}
					}
				}
			} catch (Exception e) {
				// A missing key in any entry ends the loop here; numbers written for earlier
				// entries stay on screen.
				e.printStackTrace();
			}
		}

	}
}
