/*
 * Turns the JSON reply of the peer query into SeekInfo rows and shows them in the held fragment's
 * list. Only msgTypePeers messages are handled. With errcode "0" and total above zero, each
 * "value" entry is appended to fragment.peers and a fresh PeerAdapter is installed. With total at
 * zero or below, the list is hidden. Any other errcode is shown as a toast, and JSON errors are
 * only printed.
 */
package com.lorvario.icallctrip.seek.message;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.seek.bean.SeekInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PeerListHandler extends Handler {
	final PeerListFragment fragment;

	PeerListHandler(PeerListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == ICallApplication.msgTypePeers) {
			String result = (String) msg.obj;
			System.out.println(result);
			try {
				JSONObject json = new JSONObject(result);
				String errcode = json.getString("errcode");
				String errmsg = json.getString("errmsg");
				// total is read before errcode is checked, so a reply without "total" throws here
				// and no toast is shown.
				int total = json.getInt("total");
				if (errcode.equals("0")) {
					if (total > 0) {
						JSONArray jsonArray = json.getJSONArray("value");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject item = jsonArray.getJSONObject(i);

							SeekInfo peer = new SeekInfo();
							peer.setName(item.getString("name"));
							peer.setSex(item.getString(""));
							peer.setAge(item.getString("age"));
							peer.setTime(item.getString("time"));
							peer.setPlace(item.getString("place"));
							// Appends rather than replaces, so these rows line up with list
							// positions only because initViews starts peers empty.
							fragment.peers.add(peer);
						}

						// The adapter wraps the same list instance that onItemClick indexes.
						fragment.adapter = fragment.new PeerAdapter(fragment.getActivity(), fragment.peers);
						fragment.listView.setAdapter(fragment.adapter);
					} else {
						fragment.listView.setVisibility(View.GONE);
					}
				} else {
					Toast.makeText(fragment.getActivity(), errmsg, Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}

	}
}
