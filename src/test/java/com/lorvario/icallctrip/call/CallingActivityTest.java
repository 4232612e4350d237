/*
 * Registers a number, installs it as a phone contact and opens CallingActivity for it. The test
 * checks that opening the screen logs an outgoing call and shows the contact's name, then the area
 * and head picture loaded from the server. Forcing the countdown to zero makes the screen
 * unregister its receiver and fall back to a SIM dial intent, and the dial key finishes it.
 */
package com.lorvario.icallctrip.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.lorvario.icallctrip.AppTest;
import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.contact.PhoneContacts;
import com.lorvario.icallctrip.utils.ContactLoaderThread;
import com.valriren.smartphone.util.MyEngine;

import org.doubango.ngn.model.NgnHistoryEvent;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class CallingActivityTest extends AppTest {

	@Test
	public void logsTheCallShowsTheCalleeAndFallsBackToTheSimDial() throws Exception {
		registerAccount("13900000002", "123456");
		PhoneContacts.install("+86 139 0000 0002", "Bob");
		// Runs the loader on this thread, so contact names are ready before the activity is built.
		new ContactLoaderThread(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper())).run();
		final CallingActivity activity = Robolectric.buildActivity(CallingActivity.class,
				new Intent().putExtra("phonenumber", "13900000002")).setup().get();

		NgnHistoryEvent event = MyEngine.getInstance().getCallHistoryService().getAllCallHistory().get(0);
		assertEquals("13900000002", event.getDisplayName());
		assertEquals(NgnHistoryEvent.StatusType.Outgoing, event.getStatus());
		assertEquals("Bob", ((TextView) activity.findViewById(R.id.call_name)).getText().toString());
		waitFor(() -> "上海".equals(activity.areaView.getText().toString()));
		waitFor(() -> activity.headImageView.getDrawable() instanceof BitmapDrawable);

		waitFor(() -> activity.countdown < 10);
		// Waiting for one tick first shows the countdown is running; setting zero skips the
		// remaining ticks.
		activity.countdown = 0;
		waitFor(() -> !activity.receiverRegistered);
		// Advances two seconds of looper time so that delayed posts made after unregistering run
		// and the dial intent gets started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:13900000002", dial.getDataString());

		activity.findViewById(R.id.key_dial).performClick();
		assertTrue(activity.isFinishing());
	}
}
