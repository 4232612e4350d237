/*
 * Fills the call history straight through MyEngine's history service, then checks the call log in
 * MainActivity and its details screen. A second test checks that history written before the engine
 * singletons are dropped is read back after Engine restarts. Rows are grouped per number, and
 * typing digits filters them.
 */
package com.lorvario.icallctrip.calllog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvario.icallctrip.AppTest;
import com.lorvario.icallctrip.MainActivity;
import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.contact.PhoneContacts;
import com.valriren.smartphone.Engine;
import com.valriren.smartphone.util.MyEngine;

import org.doubango.ngn.model.NgnHistoryAVCallEvent;
import org.doubango.ngn.model.NgnHistoryEvent;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.List;

public class CallLogTest extends AppTest {

	@Test
	public void listsCallsByNumberFiltersAndOpensTheDetails() throws Exception {
		PhoneContacts.install("13900000002", "Bob");
		log("13900000002");
		log("13800000001");
		log("13900000002");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		MainActivity.tabHost.setCurrentTab(0);
		shadowOf(Looper.getMainLooper()).idle();
		final ListView list = (ListView) main.findViewById(R.id.lv_maincall_calllog);
		waitFor(() -> list.getAdapter() != null);
		// Three calls to two numbers: the repeated number folds into one row with a count of 2.
		assertEquals(2, list.getAdapter().getCount());
		for (int key : new int[] { R.id.key_1, R.id.key_3, R.id.key_9 }) {
			main.findViewById(key).performClick();
		}
		// The prefix 139 matches only one of the two logged numbers, so one row stays.
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Bob", text(row, R.id.tv_contact_name));
		assertEquals("(2)", text(row, R.id.tv_contact_callcount));

		row.findViewById(R.id.btn_log_details).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// Builds the intent from the details button into a real CalllogDetailsActivity, so its
		// list and buttons can be checked.
		CalllogDetailsActivity details = Robolectric.buildActivity(CalllogDetailsActivity.class, intent).setup().get();
		ListView records = (ListView) details.findViewById(R.id.lv_records);
		assertEquals(2, records.getAdapter().getCount());
		// Expects a duration of zero seconds for a call created only through log.
		assertEquals("0秒", text(records.getAdapter().getView(0, null, records), R.id.tv_duration));
		details.findViewById(R.id.btn_dial).performClick();
		assertEquals("13900000002", shadowOf(details).getNextStartedActivity().getStringExtra("phonenumber"));
		details.findViewById(R.id.btn_invite).performClick();
		Intent sms = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13900000002", sms.getDataString());
	}

	@Test
	public void historySurvivesARestartOfTheEngine() throws Exception {
		log("13900000002");
		// Nulling both private singletons gives what a fresh process would see. Engine.start then
		// rebuilds the history service, which must read back what was saved before.
		for (Field f : new Field[] { Engine.class.getDeclaredField("sInstance"), MyEngine.class.getDeclaredField("myEngine") }) {
			f.setAccessible(true);
			f.set(null, null);
		}
		Engine.getInstance().start();
		List<NgnHistoryEvent> events = MyEngine.getInstance().getCallHistoryService().getAllCallHistory();
		assertEquals(1, events.size());
		assertEquals("13900000002", events.get(0).getDisplayName());
	}

	private static void log(String number) {
		// The sip URI repeats the number as user and host; the tests read back only the display
		// name and status.
		NgnHistoryAVCallEvent event = new NgnHistoryAVCallEvent(false, "sip:" + number + "@" + number);
		event.setDisplayName(number);
		event.setStatus(NgnHistoryEvent.StatusType.Outgoing);
		MyEngine.getInstance().getCallHistoryService().addCallHistory(event);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
