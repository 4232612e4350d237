package com.lorvario.icallctrip.contact;

import android.view.View;

class AddContactClickListener implements View.OnClickListener {
	final ContactActivity activity;

	AddContactClickListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
