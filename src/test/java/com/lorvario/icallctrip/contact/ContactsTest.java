/*
 * Registers one number with the server, installs two phone contacts and opens the contacts tab
 * with a different own account number. The first test checks the sectioned list, search, and an
 * SMS invite whose body must equal the server's invite message. It then reopens the tab with
 * refreshContacts false and searches the saved list. The second test edits the provider rows,
 * notifies a change and expects a reload after pause and resume.
 */
package com.lorvario.icallctrip.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;

import com.lorvario.icallctrip.AppTest;
import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.MainActivity;
import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.net.ApiClient;
import com.lorvario.icallctrip.utils.bean.ContactBean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContactsTest extends AppTest {

	private ActivityController<MainActivity> controller;
	private MainActivity main;
	private ContactActivity contacts;

	@Before
	public void openContactsTab() throws Exception {
		registerAccount("13900000002", "123456");
		PhoneContacts.install("13900000002", "Bob", "13811110001", "张三");
		// Matches the account argument, with 86 in front, used below to fetch the expected invite
		// text.
		ICallApplication.accountNumber = "13700000000";
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		MainActivity.tabHost.setCurrentTab(1);
		shadowOf(Looper.getMainLooper()).idle();
		// Tab fragments are found by tag, here "1" for the contacts tab.
		contacts = (ContactActivity) main.getSupportFragmentManager().findFragmentByTag("1");
		waitFor(() -> contacts.adapter != null);
	}

	@Test
	public void showsAppUsersAndPhoneContactsSearchesAndInvitesBySms() throws Exception {
		// Section headers are rows too: icall comes before the registered contact and phone before
		// the other.
		assertEquals(Arrays.asList("icall", "Bob", "phone", "张三"), rows());
		contacts.searchEdit.setText("张");
		ListView found = (ListView) main.findViewById(R.id.lv_contact_searched);
		assertEquals(1, found.getAdapter().getCount());
		View row = found.getAdapter().getView(0, null, found);
		row.findViewById(R.id.btn_add_invite).performClick();
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent sms = shadowOf(main).getNextStartedActivity();
		assertEquals("smsto:13811110001", sms.getDataString());
		String invite = new JSONObject(ApiClient.getInvitMessage(null, "8613700000000")).getString("errmsg");
		assertEquals(invite, sms.getStringExtra("sms_body"));

		ICallApplication.refreshContacts = false; // as the second open leaves it: a later open shows the saved list
		openContactsTab();
		contacts.searchEdit.setText("张");
		assertEquals(1, ((ListView) main.findViewById(R.id.lv_contact_searched)).getAdapter().getCount());
	}

	@Test
	public void reloadsAfterThePhonesContactsChange() throws Exception {
		// Drops the registered contact and adds a new one; with no app user left, the icall header
		// must disappear too.
		PhoneContacts.rows.remove(0);
		PhoneContacts.add("13611110003", "Carol");
		RuntimeEnvironment.getApplication().getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
		shadowOf(Looper.getMainLooper()).idle();
		// The reload is expected after pause and resume, following the change notification above.
		controller.pause().resume();
		waitFor(() -> rows().contains("Carol"));
		assertEquals(Arrays.asList("phone", "Carol", "张三"), rows());
	}

	private List<String> rows() {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < contacts.adapter.getCount(); i++) {
			ContactBean bean = (ContactBean) contacts.adapter.getItem(i);
			// Falls back to the phone field for beans without a name, which is how the header rows
			// appear in the expected lists.
			names.add(bean.getName() != null ? bean.getName() : bean.getPhone());
		}
		return names;
	}
}
