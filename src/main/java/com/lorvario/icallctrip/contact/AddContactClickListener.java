/*
 * Opens the platform's insert action on the contacts URI through the owning ContactActivity. The
 * contact is created in the system editor and no result comes back to this app.
 */
package com.lorvario.icallctrip.contact;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

/**
 * Title-bar add button: opens the system editor for a new contact.
 */
class AddContactClickListener implements View.OnClickListener {
	final ContactActivity activity;

	AddContactClickListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI));
	}
}
