/*
 * Handles the fragment's load and invite results: it reports a failed load, shows allContacts when
 * the worker posts MSG_LOAD_DONE, rebuilds numberList and the user section from the server's
 * contact-check reply before starting ContactLoaderTask, and turns an invite-text reply into an
 * SMS compose screen. Replies arrive as JSON strings in msg.obj.
 */
package com.lorvario.icallctrip.contact;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.utils.bean.ContactBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ContactHandler extends Handler{
	
	final ContactActivity activity;
	
	ContactHandler(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == ContactActivity.MSG_LOAD_FAILED) {
			Toast.makeText(activity.context, "获取联系人数据失败", Toast.LENGTH_LONG)
					.show();
		} else if (msg.what == ContactActivity.MSG_LOAD_DONE) {
			// The adapter gets its own copy of allContacts, so later changes to allContacts don't
			// reach the rows on screen until the next MSG_LOAD_DONE.
			List<ContactBean> showList = new ArrayList<ContactBean>();
			showList.clear();
			showList.addAll(activity.allContacts);
			if (activity.adapter == null) {
				activity.adapter = activity.new ContactListAdapter(showList);
				activity.adapter.setContacts(showList);
				activity.contactListView.setAdapter(activity.adapter);
			} else {
				activity.adapter.setContacts(showList);
				activity.adapter.notifyDataSetChanged();
			}

		} else if (msg.what == ICallApplication.msgTypeIcallContacts) {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			String result = (String) msg.obj;
			System.out.println(result);
			try {
				JSONObject json = new JSONObject(result);
				String errcode = json.getString("errcode"); // 错误代码
				int total = json.getInt("total"); // 联系人个数
				// A reply whose errcode is "0" rebuilds the lists; it has a user section only
				// when it lists at least one account. Any other reply leaves them as they are.
				if (errcode.equals("0") && total > 0) {
					activity.allContacts.clear();
					activity.numberList.clear();
					JSONArray valueJsonArr = json.getJSONArray("value"); // 联系人号码数组

					// Each entry must have "account", kept in getPinyinFull, and "headImg", kept
					// in address; a missing key throws JSONException into the catch below.
					int len_total = valueJsonArr.length();
					for (int i = 0; i < len_total; i++) {
						JSONObject icallContacts = valueJsonArr.getJSONObject(i);
						ContactBean number = new ContactBean();
						String numberTmp = icallContacts
								.getString("account");
						String userpic = icallContacts.getString("headImg");
						number.setPinyinFull(numberTmp);
						number.setAddress(userpic);
						activity.numberList.add(number);
					}
					System.out.println("numberList=="
							+ String.valueOf(activity.numberList));

					// 将号码内相同号码清除
					int len = activity.numberList.size();
					// Removes later copies of an account and keeps the first with its headImg:
					// accounts a, b, a, a become a, b, as j steps back and len shrinks after each
					// removal.
					for (int i = 0; i < len - 1; i++) {
						String numberStr = activity.numberList.get(i)
								.getPinyinFull();
						for (int j = i + 1; j < len; j++) {
							if (numberStr.equals(activity.numberList.get(j)
									.getPinyinFull())) {
								activity.numberList.remove(j);
								j--;
								len--;
							}
						}
					}
					System.out.println("numberList=="
							+ String.valueOf(activity.numberList));

					// mergeContacts fills the just-cleared allContacts with the icall marker and
					// matched contacts before the worker appends the phone section.
					activity.mergeContacts();
					
				} else if (errcode.equals("0")) {
					activity.allContacts.clear();
				}

				// Started after every reply that parses, whatever errcode says; with errcode "0"
				// and total 0 the list holds only the phone section.
				new Thread(activity.new ContactLoaderTask()).start();
			} catch (JSONException e) {
				// An unparseable reply still builds the list when no cached contact2.out exists;
				// otherwise the cached list stays on screen.
				if (activity.contactsStorage == null) {
					new Thread(activity.new ContactLoaderTask()).start();
				}

				e.printStackTrace();
			}
			// 邀请短信内容的结果处理
		} else if (msg.what == ICallApplication.msgTypeInviteSms) {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			String result = (String) msg.obj;
			System.out.println(result);
			try {
				JSONObject json = new JSONObject(result);
				String errcode = json.getString("errcode"); // 错误代码
				// Only errcode "0" opens the SMS screen, with errmsg as the body and smsNumber as
				// the recipient; other codes just leave the dialog closed.
				if (errcode.equals("0")) {
					String messageBody = json.getString("errmsg"); // 短信内容
					Uri uri = Uri.parse("smsto:" + activity.smsNumber);
					Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
					intent.putExtra("sms_body", messageBody);
					activity.startActivity(intent);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

}
