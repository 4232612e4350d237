/*
 * Works entirely through state on the adapter's owning activity. It writes the callee and a fresh
 * dialog there, then passes the activity's context and handler to ApiClient, so the reply is
 * delivered to that handler.
 */
package com.lorvario.icallctrip.contact;

import android.view.View;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.net.ApiClient;
import com.lorvario.icallctrip.utils.bean.ContactBean;
import com.lorvario.icallctrip.view.dialog.LoadingDialog;

/**
 * Tap on a user row's free-call area. It records calleeNumber, shows a new loading dialog and sends
 * both numbers to the server, each prefixed with "86".
 */
class FreeCallClickListener implements View.OnClickListener {
	final ContactActivity.ContactListAdapter adapter;
	private final ContactBean bean;

	FreeCallClickListener(ContactActivity.ContactListAdapter adapter, ContactBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		// The callee number comes from getPinyinFull, and the same value is sent to the server
		// below.
		adapter.activity.calleeNumber = bean.getPinyinFull();
		// Each tap assigns a brand-new dialog to the activity field, replacing whatever it held.
		adapter.activity.loadingDialog = new LoadingDialog(adapter.activity.context);
		adapter.activity.loadingDialog.show();
		ApiClient
				.requestIcallContact(adapter.activity.context, "86" + ICallApplication.accountNumber, "86"
						+ bean.getPinyinFull(),
						adapter.activity.handler);

	}

}
