/*
 * Drives TripFragment in a bare FragmentActivity. The banner fills from the server and, after a
 * confirm dialog, opens its link with ACTION_VIEW. Each of the five travel buttons starts
 * WebViewActivity with a URL-encoded JSON extra naming its page. Typing in the search box fills a
 * result list whose rows open WebViewActivity, and the clear button empties it. The show helper
 * must run first in each test because it sets the activity field that later getNextStartedActivity
 * calls read.
 */
package com.lorvario.icallctrip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvario.icallctrip.AppTest;
import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.utils.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class TripTabTest extends AppTest {

	/**
	 * Host of the fragment under test; every show call replaces it, so intents are always read
	 * from the latest host.
	 */
	private FragmentActivity activity;

	/** The tab's fragment in a plain host, as MainActivity's tab host shows it. */
	private View show(Fragment fragment) {
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return fragment.getView();
	}

	@Test
	public void bannerShowsServerAdsAndTapOpensLinkAfterConfirm() throws Exception {
		final View banner = show(new TripFragment()).findViewById(R.id.page_banner_view);
		// Two children is the banner's state once the server's ads have been added; tapping
		// earlier would find nothing to open.
		waitFor(() -> ((android.view.ViewGroup) banner).getChildCount() == 2);
		banner.performClick();
		// Runs the tasks the click posted to the main looper, so the confirm dialog exists before
		// it is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_confirm).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://phone.voipservice.example/ads/1.html", intent.getDataString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void travelButtonsOpenExtensionPages() throws Exception {
		View root = show(new TripFragment());
		int[] buttons = { R.id.btn_hotel, R.id.btn_group, R.id.btn_ticket, R.id.btn_plane, R.id.btn_train };
		String[] pages = { "hotellist", "groupbuy", "sceneryticket", "planticket", "train" };
		// Declared outside the loop so that when the loop ends it holds the train button's intent,
		// which opens the page checked below.
		Intent intent = null;
		for (int i = 0; i < buttons.length; i++) {
			root.findViewById(buttons[i]).performClick();
			intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
			// The extra arrives URL-encoded, so it is decoded before the page name is looked for.
			assertTrue(java.net.URLDecoder.decode(intent.getStringExtra("json"), "UTF-8").contains(pages[i]));
		}
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		assertEquals("火车票", ((TextView) page.findViewById(R.id.title_name)).getText().toString());
		assertEquals("https://api.callcenter.example/icextension/internal/extension.jsp?requestParams="
				+ AppUtils.getJsonData("train", "train"),
				shadowOf((WebView) page.findViewById(R.id.mWebView)).getLastLoadedUrl());
	}

	@Test
	public void searchListsResultsOpensOneAndClearEmptiesList() throws Exception {
		View root = show(new TripFragment());
		EditText search = (EditText) root.findViewById(R.id.et_search);
		final ListView list = (ListView) root.findViewById(R.id.lv_content);
		search.setText("西");
		// The list fills asynchronously after the text change; two is the number of results the
		// test server returns for this input.
		waitFor(() -> list.getCount() == 2);
		assertEquals(View.VISIBLE, list.getVisibility());
		// Position 1 is the second result, whose link is the one expected in the json extra below.
		list.performItemClick(null, 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(AppUtils.getSearchUrl("http://phone.voipservice.example/place/xixi"), intent.getStringExtra("json"));
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		String url = shadowOf((WebView) page.findViewById(R.id.mWebView)).getLastLoadedUrl();
		// The test opens the loaded URL itself, so the page WebViewActivity built must really
		// contain the chosen link.
		String html = new String(new java.net.URL(url).openStream().readAllBytes(), "UTF-8");
		assertTrue(html.contains("http://phone.voipservice.example/place/xixi"));
		root.findViewById(R.id.btn_del).performClick();
		assertEquals("", search.getText().toString());
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(0, list.getCount());
	}
}
