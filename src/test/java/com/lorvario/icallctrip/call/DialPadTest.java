/*
 * Opens MainActivity on its first tab with an empty contacts provider and presses buttons by id.
 * The first test covers the empty-number toast, key entry, a single delete and a long-press clear.
 * It then dials special keys into CallingActivity and checks that tapping the already selected
 * dial tab toggles the keypad. The second test checks the contact button moves to tab 1.
 */
package com.lorvario.icallctrip.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.lorvario.icallctrip.AppTest;
import com.lorvario.icallctrip.MainActivity;
import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.contact.PhoneContacts;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DialPadTest extends AppTest {

	private MainActivity main;

	@Before
	public void openDialTab() {
		PhoneContacts.install();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		MainActivity.tabHost.setCurrentTab(0);
		// Idling lets posts made while switching tabs run before the tests read any views.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void keypadEditsTheNumberAndDialOpensTheCallingScreen() {
		EditText number = (EditText) main.findViewById(R.id.dial_number);
		press(R.id.btn_dial);
		assertEquals("号码不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
		// Four digits and then one delete leave 139, because delete removes the last character.
		press(R.id.key_1, R.id.key_3, R.id.key_9, R.id.key_0, R.id.btn_del);
		assertEquals("139", number.getText().toString());
		main.findViewById(R.id.btn_del).performLongClick();
		assertEquals("", number.getText().toString());
		// key_xin and key_jin add the * and # shown in the expected extra.
		press(R.id.key_8, R.id.key_xin, R.id.key_jin, R.id.btn_dial);
		Intent call = shadowOf(main).getNextStartedActivity();
		assertEquals(CallingActivity.class.getName(), call.getComponent().getClassName());
		assertEquals("8*#", call.getStringExtra("phonenumber"));

		View dialTab = MainActivity.tabHost.getTabWidget().getChildAt(0);
		dialTab.performClick();
		assertEquals(View.GONE, main.findViewById(R.id.dial_layout).getVisibility());
		dialTab.performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.dial_layout).getVisibility());
	}

	@Test
	public void contactButtonShowsTheContactsTab() {
		press(R.id.btn_contact);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, MainActivity.tabHost.getCurrentTab());
		assertTrue(main.findViewById(R.id.lv_contact_contacts).isShown());
	}

	private void press(int... ids) {
		for (int id : ids) {
			main.findViewById(id).performClick();
		}
	}
}
