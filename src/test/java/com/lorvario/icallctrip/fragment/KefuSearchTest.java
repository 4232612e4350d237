/*
 * Builds KefuActivity with a title, action and type in its intent, and SearchActivity with no
 * extras, then checks their lists against what BackendServer answers. A click on a kefu row opens
 * CallingActivity with that row's number. A search result opens WebViewActivity with the URL built
 * by AppUtils, and the cancel area finishes the activity.
 */
package com.lorvario.icallctrip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvario.icallctrip.AppTest;
import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.call.CallingActivity;
import com.lorvario.icallctrip.utils.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class KefuSearchTest extends AppTest {

	@Test
	public void kefuListsNumbersOfItsTypeAndDialsOne() throws Exception {
		Intent start = new Intent(RuntimeEnvironment.getApplication(), KefuActivity.class)
				.putExtra("name", "飞机票").putExtra("action", "planticket").putExtra("type", "plane");
		KefuActivity activity = Robolectric.buildActivity(KefuActivity.class, start).setup().get();
		assertEquals("飞机票", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
		final ListView list = (ListView) activity.findViewById(R.id.lv_kefu);
		waitFor(() -> list.getCount() == 2);
		// Position 1 is the second of the two rows, so the expected number is the one the server
		// lists there.
		list.performItemClick(null, 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(CallingActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("4006002022", intent.getStringExtra("phonenumber"));
	}

	@Test
	public void searchScreenListsResultsOpensOneAndCancelCloses() throws Exception {
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
		EditText search = (EditText) activity.findViewById(R.id.et_search);
		final ListView list = (ListView) activity.findViewById(R.id.lv_search);
		search.setText("杭州");
		waitFor(() -> list.getCount() == 2);
		search.setText("故宫");
		// A new query clears the list at once, before its answer comes, so the count is zero
		// between the two waits.
		assertEquals(0, list.getCount());
		waitFor(() -> list.getCount() == 1);
		list.performItemClick(null, 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
		// The expected extra is built through AppUtils.getSearchUrl from the place link, not
		// written out.
		assertEquals(AppUtils.getSearchUrl("http://phone.voipservice.example/place/gugong"), intent.getStringExtra("json"));
		activity.findViewById(R.id.ll_cancel).performClick();
		assertTrue(activity.isFinishing());
	}
}
