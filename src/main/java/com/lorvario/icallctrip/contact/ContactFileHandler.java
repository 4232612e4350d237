/*
 * On any message, reads contact.out into the fragment's contacts, joins their numbers with commas
 * and sends them to the server check, just as loadContacts does when the file is already present.
 * It opens the loading dialog only while loadingFirst is true, and the reply goes to the
 * fragment's ContactHandler.
 */
package com.lorvario.icallctrip.contact;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.net.ApiClient;
import com.lorvario.icallctrip.utils.ContactStorage;
import com.lorvario.icallctrip.utils.bean.ContactBean;
import com.lorvario.icallctrip.view.dialog.LoadingDialog;

class ContactFileHandler extends Handler{

	final ContactActivity activity;
	
	ContactFileHandler(ContactActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(final Message msg) {
		activity.contacts = ContactStorage.readContacts(activity.getActivity(),"contact.out"); // 从文件获取联系人信息发给服务器判断
		int len_fnum = activity.contacts.size();
		String nums = "";
		for (int i = 0; i < len_fnum; i++) {
			ContactBean bean = activity.contacts.get(i);
			nums = "".equals(nums) ? nums + bean.getPinyinFull() : nums + ","
					+ bean.getPinyinFull();
		}

		if (activity.loadingFirst) {
			activity.loadingDialog = new LoadingDialog(activity.getActivity());
			if (!activity.loadingDialog.isShowing())
				activity.loadingDialog.show();
		}
		ApiClient.checkIcallContacts(activity.getActivity(), "86" + ICallApplication.accountNumber, nums,
				activity.handler); // 从文件获取联系人信息发给服务器判断
		// Clearing its queue keeps a second queued message from sending the request again.
		removeCallbacksAndMessages(null);
	}
}
