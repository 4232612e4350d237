/*
 * Parses the JSON string in msg.obj for errcode and errmsg; on success it writes the count into
 * the fragment's countView with the 篇 suffix, and otherwise toasts errmsg.
 */
package com.lorvario.icallctrip.seek.message;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorvario.icallctrip.ICallApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies the post-count reply (msgTypeNoteCount) to the menu fragment.
 */
class MsgMenuHandler extends Handler {
	
	final MsgMenuFragment fragment;
	
	MsgMenuHandler(MsgMenuFragment fragment) {		
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == ICallApplication.msgTypeNoteCount) {
			String result = (String) msg.obj;
			System.out.println(result);	
			try {
				JSONObject jsonObject = new JSONObject(result);
				String errcode = jsonObject.getString("errcode");
				String errmsg = jsonObject.getString("errmsg");
				if (errcode.equals("0")) {
					// on success errmsg carries the post count
					fragment.countView.setText(errmsg + "篇");
				} else {
					Toast.makeText(fragment.getActivity(), errmsg, Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				// Malformed JSON or a missing key is only logged and leaves the count text as it
				// was.
				e.printStackTrace();
			}
		}			
	}
}
