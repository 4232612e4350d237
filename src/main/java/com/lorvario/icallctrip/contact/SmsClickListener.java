package com.lorvario.icallctrip.contact;

import android.view.View;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.net.ApiClient;
import com.lorvario.icallctrip.utils.bean.ContactBean;
import com.lorvario.icallctrip.view.dialog.LoadingDialog;

/**
 * Invite button on plain contacts. It stores smsNumber for ContactHandler, which opens the SMS app
 * with the server's text when msgTypeInviteSms arrives.
 */
class SmsClickListener implements View.OnClickListener {
	final ContactActivity.ContactListAdapter adapter;
	private final ContactBean bean;

	SmsClickListener(ContactActivity.ContactListAdapter adapter, ContactBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.smsNumber = bean.getPinyinFull();
		adapter.activity.loadingDialog = new LoadingDialog(adapter.activity.context);
		adapter.activity.loadingDialog.show();
		ApiClient.requestInviteMessage(adapter.activity.context,"86"+ICallApplication.accountNumber,adapter.activity.handler);
	}
}
