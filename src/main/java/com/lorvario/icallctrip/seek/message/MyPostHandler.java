/*
 * Turns each note-list reply into list state for MyPostFragment. The JSON string in msg.obj is
 * parsed for errcode, errmsg and total, and the fragment's page picks the branch: page 1 fills
 * notes and builds a new adapter, a later page with results appends and notifies, and a later
 * empty page or error rolls page back. Each of those later-page branches ends the load-more
 * indicator, and the list is hidden whenever notes is empty. A failed page-1 reply changes nothing
 * but that visibility.
 */
package com.lorvario.icallctrip.seek.message;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.seek.bean.NoteInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles note list replies (msgTypeMyNotes) for MyPostFragment. Page 1 builds the list and adapter,
 * later pages append, and an empty or failed later page rolls page back.
 */
class MyPostHandler extends Handler {

	final MyPostFragment fragment;

	MyPostHandler(MyPostFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == ICallApplication.msgTypeMyNotes) {
			String result = (String) msg.obj;
			System.out.println(result);

			try {
				JSONObject jsonObject = new JSONObject(result);
				String errcode = jsonObject.getString("errcode");
				String errmsg = jsonObject.getString("errmsg");
				// Read before branching, so a reply without total throws and goes to the catch
				// even on page 1.
				int total = jsonObject.getInt("total");

				// Page 1 is handled even with an empty value array; total is not checked here.
				if (errcode.equals("0") && fragment.page == 1) {
					// first page: fill the list and create the adapter
					JSONArray jsonArray = jsonObject.getJSONArray("value");

					// Every listed key must be present, or getString or getInt throws and the
					// notes added so far stay in the list.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject noteObject = jsonArray.getJSONObject(i);
						NoteInfo noteInfo = new NoteInfo();
						noteInfo.setAccount(noteObject.getString("account"));
						noteInfo.setDestination(noteObject
								.getString("destination"));
						noteInfo.setStartTime(noteObject.getString("starttime"));
						noteInfo.setDays(noteObject.getString("days"));
						noteInfo.setTinychat(noteObject.getString("tinychat"));
						noteInfo.setQq(noteObject.getString("qq"));
						noteInfo.setTelephone(noteObject
								.getString("telephone"));
						noteInfo.setMsg(noteObject.getString("msg"));
						noteInfo.setTime(noteObject.getString("time"));
						noteInfo.setSex(noteObject.getString("sex"));
						noteInfo.setAge(noteObject.getString("age"));
						noteInfo.setNoteId(noteObject.getString("noteid"));
						noteInfo.setSign(noteObject.getString("sign"));
						noteInfo.setNum(noteObject.getInt("num"));
						noteInfo.setNickname(noteObject.getString("nickname"));
						fragment.notes.add(noteInfo);
					}

					// More than nine means at least one full page of ten: 10 notes turn load-more
					// on and 7 turn it off.
					if (fragment.notes.size() > 9) {
						fragment.listView.setPullLoadEnable(true);
					} else {
						fragment.listView.setPullLoadEnable(false);
					}

					// Built only here; later pages reuse this adapter.
					fragment.adapter = fragment.new NoteAdapter(fragment.getActivity(), fragment.notes);
					fragment.listView.setAdapter(fragment.adapter);
				} else if (errcode.equals("0") && fragment.page != 1 && total > 0) {
					// later page: append to the existing list
					JSONArray jsonArray = jsonObject.getJSONArray("value");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject noteObject = jsonArray.getJSONObject(i);
						NoteInfo noteInfo = new NoteInfo();
						noteInfo.setAccount(noteObject.getString("account"));
						noteInfo.setDestination(noteObject
								.getString("destination"));
						noteInfo.setStartTime(noteObject.getString("starttime"));
						noteInfo.setDays(noteObject.getString("days"));
						noteInfo.setTinychat(noteObject.getString("tinychat"));
						noteInfo.setQq(noteObject.getString("qq"));
						noteInfo.setTelephone(noteObject
								.getString("telephone"));
						noteInfo.setMsg(noteObject.getString("msg"));
						noteInfo.setTime(noteObject.getString("time"));
						noteInfo.setSex(noteObject.getString("sex"));
						noteInfo.setAge(noteObject.getString("age"));
						noteInfo.setNoteId(noteObject.getString("noteid"));
						noteInfo.setSign(noteObject.getString("sign"));
						noteInfo.setNum(noteObject.getInt("num"));
						noteInfo.setNickname(noteObject.getString("nickname"));
						fragment.notes.add(noteInfo);
					}

					// Counts all notes so far, so after pages of 10 and 3 the total of 13 keeps
					// load-more on.
					if (fragment.notes.size() > 9) {
						fragment.listView.setPullLoadEnable(true);
					} else {
						fragment.listView.setPullLoadEnable(false);
					}

					// Later pages reuse the existing adapter, notify it and end the loading indicator.
					fragment.adapter.notifyDataSetChanged();
					fragment.stopLoading();
				} else if (errcode.equals("0") && fragment.page != 1 && total == 0) {
					// no more pages: step back and stop loading
					fragment.page--;
					fragment.stopLoading();
					// Load-more is turned off, so no further page is requested; an empty page 3
					// leaves page at 2.
					fragment.listView.setPullLoadEnable(false);
				} else if (!errcode.equals("0") && fragment.page != 1) {
					// a failed later page: step back, stop loading and show the error
					fragment.page--;
					// Load-more stays on here, so a failed page 2 resets page to 1 and the next
					// load-more asks for page 2 again.
					fragment.stopLoading();
					Toast.makeText(fragment.getActivity(), errmsg, Toast.LENGTH_SHORT).show();
				}

				// Runs for every parsed reply, including a failed page 1, so an empty notes list
				// hides the view.
				if (fragment.notes.size() == 0) {
					fragment.listView
							.setVisibility(View.GONE);
				} else {
					fragment.listView
							.setVisibility(View.VISIBLE);
				}

			} catch (JSONException e) {
				// A malformed reply is logged; a later page is stepped back and its loading ended.
				e.printStackTrace();
				// On page 1 the error is only logged, and list visibility is not updated.
				if (fragment.page != 1) {
					fragment.page--;
					fragment.stopLoading();
				}
			}
		}
	}
}
