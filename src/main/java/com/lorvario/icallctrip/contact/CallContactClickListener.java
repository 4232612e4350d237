/*
 * Starts CallingActivity for a row whose bean is marked "icall_content", passing the bean's
 * getPinyinFull value as the "phonenumber" extra; ContactListAdapter.getView sets it as that row's
 * click listener and supplies the context through its activity field.
 */
package com.lorvario.icallctrip.contact;

import android.content.Intent;
import android.view.View;

import com.lorvario.icallctrip.call.CallingActivity;
import com.lorvario.icallctrip.utils.bean.ContactBean;

class CallContactClickListener implements View.OnClickListener {

	final ContactActivity.ContactListAdapter adapter;
	private final ContactBean bean;

	CallContactClickListener(ContactActivity.ContactListAdapter adapter, ContactBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity.context,
				CallingActivity.class);
		intent.putExtra("phonenumber", bean.getPinyinFull());
		adapter.activity.context.startActivity(intent);
	}
}
