/*
 * Checks ServiceFragment's hotline buttons inside a plain FragmentActivity. A tap before the
 * server's numbers have arrived shows no dialog. Once the labels are filled, a tap opens a confirm
 * dialog. Confirming it starts CallingActivity with that line's number and closes the dialog.
 */
package com.lorvario.icallctrip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.lorvario.icallctrip.AppTest;
import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.call.CallingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ServiceTabTest extends AppTest {

	@Test
	public void filledHotlineCallsAfterConfirmEmptyOneDoesNothing() throws Exception {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ServiceFragment fragment = new ServiceFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		View root = fragment.getView();
		final TextView hotel = (TextView) root.findViewById(R.id.tv_hotel);
		root.findViewById(R.id.btn_hotel).performClick();
		// The labels are still empty here, so the tap must neither open a dialog nor start
		// anything.
		assertNull(ShadowDialog.getLatestDialog());
		// The second tap only means something once the asynchronous reply has filled the text;
		// tapping earlier would just repeat the empty case.
		waitFor(() -> hotel.getText().length() > 0);
		assertEquals("4006001005", ((TextView) root.findViewById(R.id.tv_plane)).getText().toString());
		root.findViewById(R.id.btn_hotel).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_confirm).performClick();
		// getNextStartedActivity consumes the intent the shadow recorded, so a second call would
		// get nothing.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(CallingActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("4006001003", intent.getStringExtra("phonenumber"));
		assertFalse(dialog.isShowing());
	}
}
