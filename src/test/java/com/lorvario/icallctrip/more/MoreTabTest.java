/*
 * Checks the More tab and the screens it opens against the test server. MoreFragment is hosted in
 * a plain FragmentActivity, a button is tapped, the started intent is checked, and the target
 * activity is then built from that intent. Account data moves through the server,
 * ICallApplication's static fields and PrefsHelper, so the profile and password tests check all
 * three. The helpers depend on each other in order: showTab sets host and tab, open reads both,
 * and click returns whatever the given activity started, or null.
 */
package com.lorvario.icallctrip.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvario.icallctrip.AppTest;
import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.fragment.MoreFragment;
import com.lorvario.icallctrip.login.LoginActivity;
import com.lorvario.icallctrip.more.about.AboutActivity;
import com.lorvario.icallctrip.more.account.AccountManagementActivity;
import com.lorvario.icallctrip.more.account.CostDetailsActivity;
import com.lorvario.icallctrip.more.callsettings.CallSettingsActivity;
import com.lorvario.icallctrip.more.common.CommonSettingsActivity;
import com.lorvario.icallctrip.more.recharge.RechargeActivity;
import com.lorvario.icallctrip.more.recharge.model.RechargeRecord;
import com.lorvario.icallctrip.net.ApiClient;
import com.lorvario.icallctrip.seek.FeedBackActivity;
import com.lorvario.icallctrip.utils.AppUtils;
import com.lorvario.icallctrip.utils.PrefsHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class MoreTabTest extends AppTest {

	/**
	 * Set by showTab and read by open, so showTab must run first in every test.
	 */
	private FragmentActivity host;
	private View tab;

	/** The More tab in a plain host, signed in as phone (registered at the server with password). */
	private void showTab(String phone, String password) throws Exception {
		// A null phone skips registration, for screens that need no account.
		if (phone != null) {
			registerAccount(phone, password);
			ICallApplication.accountNumber = phone;
			// The signed-in number goes into this preference before the fragment is created, so
			// the fragment can read it when it starts.
			PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).putString("login_username", phone, true);
		}
		MoreFragment fragment = new MoreFragment();
		host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		tab = fragment.getView();
	}

	private <T extends Activity> T open(int button, Class<T> screen) {
		tab.findViewById(button).performClick();
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// The activity is built from the recorded intent, so any extras the tab put on it reach
		// the new screen.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static Intent click(Activity activity, View view) {
		view.performClick();
		// Idling the main looper lets work the click posted, such as a fragment transaction,
		// finish before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void profileSavedAtServerRefreshesHeader() throws Exception {
		showTab("13800000001", "111111");
		tab.findViewById(R.id.rl_info).performClick();
		// The info row starts its screen for a result, so the intent is read from the for-result
		// queue.
		Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
		final EditMyInfoActivity edit = Robolectric.buildActivity(EditMyInfoActivity.class, intent).setup().get();
		((TextView) edit.findViewById(R.id.et_nickname)).setText("小明");
		((TextView) edit.findViewById(R.id.et_age)).setText("28");
		((TextView) edit.findViewById(R.id.et_theme)).setText("出门旅行");
		edit.findViewById(R.id.rb_female).performClick();
		edit.findViewById(R.id.btn_save).performClick();
		waitFor(() -> edit.isFinishing());
		// EditMyInfoActivity finishes with result code 40 after a successful save. Passing that
		// code back through receiveResult is what makes the tab refresh its header.
		assertEquals(40, shadowOf(edit).getResultCode());
		shadowOf(host).receiveResult(intent, 40, null);
		assertEquals("小明", ((TextView) tab.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("28", ((TextView) tab.findViewById(R.id.tv_age)).getText().toString());
		assertEquals("出门旅行", ((TextView) tab.findViewById(R.id.tv_theme)).getText().toString());
		assertEquals("0", PrefsHelper.getInstance(host).getString("icall_sex_13800000001"));
		// A direct login through ApiClient, with a null context, shows that the server itself now
		// marks the profile complete and holds the new nickname.
		JSONObject login = new JSONObject(ApiClient.loginAccount(null, "13800000001", "111111")).getJSONObject("value");
		assertEquals("1", login.getString("isCompleted"));
		assertEquals("小明", login.getString("nickName"));
	}

	@Test
	public void findPasswordShowsServerAnswerAndBackPops() throws Exception {
		showTab("13800000002", "111111");
		final AccountManagementActivity account = open(R.id.btn_account, AccountManagementActivity.class);
		click(account, account.findViewById(R.id.ll_find_pwd));
		// The find-password page is a fragment placed in the activity's container, so its views
		// are reached through that fragment.
		View page = account.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
		((TextView) page.findViewById(R.id.forget_username)).setText("13800009999");
		page.findViewById(R.id.find_password).performClick();
		waitFor(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));
		((TextView) page.findViewById(R.id.forget_username)).setText("13800000002");
		page.findViewById(R.id.find_password).performClick();
		waitFor(() -> account.getString(R.string.find_password_success).equals(ShadowToast.getTextOfLatestToast()));
		click(account, page.findViewById(R.id.ll_back));
		// Going back pops the fragment, leaving the back stack empty.
		assertEquals(0, account.getSupportFragmentManager().getBackStackEntryCount());
	}

	@Test
	public void changedPasswordIsStoredAndReturnsToLogin() throws Exception {
		showTab("13800000003", "111111");
		// Putting the host in the application's activity list lets the password change finish it
		// along with the rest, which the host.isFinishing check relies on.
		ICallApplication.activities.add(host); // as MainActivity does
		final AccountManagementActivity account = open(R.id.btn_account, AccountManagementActivity.class);
		click(account, account.findViewById(R.id.ll_modify_pwd));
		((TextView) account.findViewById(R.id.et_old_pwd)).setText("000000");
		((TextView) account.findViewById(R.id.et_new_pwd)).setText("222222");
		((TextView) account.findViewById(R.id.et_confirm_pwd)).setText("222222");
		account.findViewById(R.id.btn_ok).performClick();
		// The server refuses a wrong old password, and no screen is finished.
		waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(host.isFinishing());
		((TextView) account.findViewById(R.id.et_old_pwd)).setText("111111");
		account.findViewById(R.id.btn_ok).performClick();
		waitFor(() -> shadowOf(account).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
		assertTrue(host.isFinishing());
		assertTrue(account.isFinishing());
		// The new password replaces the stored one, and the server accepts it for a fresh login,
		// where errcode "0" means success.
		assertEquals("222222", PrefsHelper.getInstance(host).getString("login_password"));
		assertEquals("0", new JSONObject(ApiClient.loginAccount(null, "13800000003", "222222")).getString("errcode"));
	}

	/** A horizontal swipe on the list; waits for the month it loads. */
	private static void swipe(ListView list, float fromX, float toX) throws Exception {
		// Both events share one down time, and the up comes 100 ms later at the same height, so
		// only the horizontal distance decides the swipe's direction.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 10, 0));
		// Loading a month shows a dialog, and the load is done once the latest one is hidden. This
		// assumes a dialog has already been shown, because getLatestDialog returns null before any
		// has been.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	private static String month(int offset) {
		// The year and month are joined as text, the form the tv_mid label is compared against.
		return AppUtils.getYear(offset) + "" + AppUtils.getMonth(offset);
	}

	@Test
	public void costDetailsShowMonthAndSwipeWithinLastTwelve() throws Exception {
		showTab("13800000004", "111111");
		// One call record and one card recharge are created at the server before the screen opens,
		// so each list has exactly one entry for the current month.
		ApiClient.callBack(null, "13800000004", "13900000004");
		ApiClient.payByCard(null, "13800000004", "8004", "1234");
		AccountManagementActivity account = open(R.id.btn_account, AccountManagementActivity.class);
		Intent intent = click(account, account.findViewById(R.id.ll_cost_details));
		CostDetailsActivity costs = Robolectric.buildActivity(CostDetailsActivity.class, intent).setup().get();
		final ListView list = (ListView) costs.findViewById(R.id.lv_records);
		TextView current = (TextView) costs.findViewById(R.id.tv_mid);
		TextView prev = (TextView) costs.findViewById(R.id.tv_left);
		waitFor(() -> list.getCount() == 1);
		assertEquals("13900000004", ((JSONObject) list.getAdapter().getItem(0)).getString("callee"));
		// The right button switches the list from call records to recharge records.
		costs.findViewById(R.id.right_button).performClick();
		waitFor(() -> "充值卡 8004".equals(((JSONObject) list.getAdapter().getItem(0)).optString("title")));
		// A right-to-left swipe from the current month loads nothing newer, so the label stays
		// put.
		swipe(list, 300, 100);
		assertEquals(month(0), current.getText().toString());
		swipe(list, 100, 300);
		// A left-to-right swipe steps back one month; that month has no records, so the list
		// empties.
		assertEquals(month(-1), current.getText().toString());
		waitFor(() -> list.getCount() == 0);
		// With the swipe above, these make twelve backward swipes, one more than the screen
		// allows. The label stops at eleven months back, so the screen covers the current month
		// and the eleven before it.
		for (int i = 0; i < 11; i++) {
			swipe(list, 100, 300);
		}
		assertEquals(month(-11), current.getText().toString());
		// At the oldest allowed month there is no earlier label to show.
		assertEquals("", prev.getText().toString());
		swipe(list, 300, 100);
		assertEquals(month(-10), current.getText().toString());
	}

	@Test
	public void cardRechargeShowsServerAnswerAndRecord() throws Exception {
		showTab("13800000005", "111111");
		RechargeActivity recharge = open(R.id.btn_recharge, RechargeActivity.class);
		((TextView) recharge.findViewById(R.id.et_card_number)).setText("8005");
		((TextView) recharge.findViewById(R.id.et_card_pwd)).setText("1234");
		recharge.findViewById(R.id.btn_card_charge).performClick();
		// The test server refuses card payments, and the toast shows its message after a fixed
		// prefix.
		waitFor(() -> "充值未成功: 支付服务不可用".equals(ShadowToast.getTextOfLatestToast()));
		final ListView list = (ListView) recharge.findViewById(R.id.lv_recharge_records);
		waitFor(() -> list.getCount() == 1);
		RechargeRecord record = (RechargeRecord) list.getAdapter().getItem(0);
		assertEquals("充值卡 8005", record.getTitle());
		// Even a failed payment leaves a record, listed with its unpaid status.
		assertEquals("未支付", record.getStatus());
	}

	@Test
	public void callBackSwitchStoresPref() throws Exception {
		showTab(null, null);
		CallSettingsActivity settings = open(R.id.btn_call_settings, CallSettingsActivity.class);
		CheckBox callBack = (CheckBox) settings.findViewById(R.id.cb_callback);
		assertTrue(callBack.isChecked());
		callBack.performClick();
		// The preference defaults to true when missing, which is why the box starts checked;
		// reading it with that default proves that false was written.
		assertFalse(PrefsHelper.getInstance(settings).getBoolean("icall_call_back", true));
		// A new activity reads the preference again when it is created, so the unchecked state
		// must carry over.
		settings = Robolectric.buildActivity(CallSettingsActivity.class).setup().get();
		assertFalse(((CheckBox) settings.findViewById(R.id.cb_callback)).isChecked());
	}

	@Test
	public void shareSendsServerTextThroughShareIntent() throws Exception {
		showTab(null, null);
		ShareActivity share = open(R.id.btn_share, ShareActivity.class);
		final TextView text = (TextView) share.findViewById(R.id.tv_content);
		// The share text arrives from the server after the screen opens.
		waitFor(() -> text.getText().length() > 0);
		Intent chooser = click(share, share.findViewById(R.id.btn_share));
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real ACTION_SEND intent in its EXTRA_INTENT extra.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("iCall 网络电话: 注册即可拨打全国电话, 旅行出行一站查询。", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aboutShowsVersion() throws Exception {
		showTab(null, null);
		AboutActivity about = open(R.id.btn_about, AboutActivity.class);
		assertEquals("1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
	}

	@Test
	public void commonSettingsOpenFeedback() throws Exception {
		showTab(null, null);
		CommonSettingsActivity settings = open(R.id.btn_common_settings, CommonSettingsActivity.class);
		Intent feedback = click(settings, settings.findViewById(R.id.ll_feed_back));
		assertEquals(FeedBackActivity.class.getName(), feedback.getComponent().getClassName());
	}

	@Test
	public void updateOffersNewerVersionAndExitEndsProcess() throws Exception {
		showTab(null, null);
		tab.findViewById(R.id.btn_update).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The server reports a newer version, so the dialog appears with a message that starts
		// with that version.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("1.1"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
		// Accepting the offer starts an intent typed as an Android package archive.
		assertEquals("application/vnd.android.package-archive", shadowOf(host).getNextStartedActivity().getType());
		tab.findViewById(R.id.btn_exit).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		// ShadowProcess records the kill instead of ending the test JVM, so the exit can be
		// asserted.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
