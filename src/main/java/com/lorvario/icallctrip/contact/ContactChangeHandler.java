/*
 * On any message, rereads contact.out into the fragment's contacts, rebuilds the list through
 * loadContacts and clears contactsChanged, then drops its other queued messages;
 * ContactActivity.onResume hands it to ContactLoaderThread.
 */
package com.lorvario.icallctrip.contact;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.utils.ContactStorage;

class ContactChangeHandler extends Handler{

	final ContactActivity activity;
	
	ContactChangeHandler(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.contacts = ContactStorage.readContacts(activity.getActivity(), "contact.out");
		activity.loadContacts();
		ICallApplication.contactsChanged = false;
		removeCallbacksAndMessages(null);
	}
	
}
