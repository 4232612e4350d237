/*
 * Exercises the sign-in flow end to end against the test server. WelcomeActivity either logs in
 * the saved account and moves to MainActivity or falls back to LoginActivity. LoginActivity checks
 * its fields before asking the server. RegisterActivity sends an SMS code, compares passwords and
 * goes on to EditInfoActivity. EditInfoActivity saves a profile that MoreFragment and
 * EditMyInfoActivity later read back. State shared between screens lives in ICallApplication's
 * static account fields and in PrefsHelper entries keyed by names such as USERNAME2, or by a
 * prefix plus the phone number.
 */
package com.lorvario.icallctrip.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorvario.icallctrip.AppTest;
import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.MainActivity;
import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.fragment.MoreFragment;
import com.lorvario.icallctrip.more.EditMyInfoActivity;
import com.lorvario.icallctrip.net.ApiClient;
import com.lorvario.icallctrip.utils.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class LoginScreensTest extends AppTest {

	/**
	 * The Robolectric application, used both as the context for ApiClient calls and for
	 * PrefsHelper.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	/** Makes an account on the server as the app would; with a nickname its profile is completed. */
	private void account(String phone, String password, String nickname) throws Exception {
		// Replies arrive on the main looper in call order. Counting them lets each step wait for
		// the one before, since register needs the code to have been sent and modifyInfo needs the
		// account to exist.
		final List<Object> replies = new ArrayList<Object>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				replies.add(msg.obj);
			}
		};
		ApiClient.sendCode(app, phone, handler);
		waitFor(() -> replies.size() == 1);
		// The password is passed twice, as password and as confirmation; server.codeFor supplies
		// the code the test server issued for this phone after sendCode.
		ApiClient.register(app, phone, password, password, server.codeFor(phone), handler);
		waitFor(() -> replies.size() == 2);
		if (nickname != null) {
			// The "0" passed here is what later shows up as the account's stored icall_sex value.
			ApiClient.modifyInfo(app, phone, nickname, "30", "0", "", "", handler);
			waitFor(() -> replies.size() == 3);
		}
	}

	private static Class<?> next(Activity activity) throws Exception {
		// Waits for the start instead of reading it at once, because several screens start the
		// next one only after a server reply. The intent is then consumed, so each call sees a new
		// start.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static WelcomeActivity welcome() {
		WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Advances the main looper clock by two seconds, so work WelcomeActivity posted with a
		// delay of up to that long runs before the test looks for the next screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return activity;
	}

	@Test
	public void welcomeWithoutAccountOpensLogin() throws Exception {
		assertEquals(LoginActivity.class, next(welcome()));
	}

	@Test
	public void welcomeLogsInSavedAccount() throws Exception {
		account("13300000001", "pw1", "Ann");
		// USERNAME2 and PASSWORD2 are the keys WelcomeActivity reads for its automatic login; the
		// account behind them was just made at the server.
		PrefsHelper.getInstance(app).putString("USERNAME2", "13300000001", true);
		PrefsHelper.getInstance(app).putString("PASSWORD2", "pw1", true);
		WelcomeActivity activity = welcome();
		assertEquals(MainActivity.class, next(activity));
		assertTrue(activity.isFinishing());
		assertEquals("13300000001", ICallApplication.accountNumber);
		// Profile fields are stored per account, under a key made of a prefix and the phone
		// number.
		assertEquals("Ann", PrefsHelper.getInstance(app).getString("icall_name_13300000001"));
		assertEquals("0", PrefsHelper.getInstance(app).getString("icall_sex_13300000001"));

		// With a password the server rejects, the same saved account must no longer get past the
		// welcome screen.
		PrefsHelper.getInstance(app).putString("PASSWORD2", "stale", true);
		assertEquals(LoginActivity.class, next(welcome()));
	}

	@Test
	public void loginRefusesEmptyFieldsAndWrongPassword() throws Exception {
		account("13300000002", "pw2", "Bob");
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		activity.findViewById(R.id.login).performClick();
		// The first two refusals are checked straight after the click, because they come without a
		// server round trip.
		assertEquals(activity.getString(R.string.login_not_uname), ShadowToast.getTextOfLatestToast());
		type(activity, R.id.login_username, "13300000002");
		activity.findViewById(R.id.login).performClick();
		assertEquals(activity.getString(R.string.login_not_password), ShadowToast.getTextOfLatestToast());
		type(activity, R.id.login_password, "wrong");
		activity.findViewById(R.id.login).performClick();
		// Three toasts are the two local refusals plus the one built from the server's reply,
		// which arrives asynchronously.
		waitFor(() -> ShadowToast.shownToastCount() == 3);
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		// A wrong password must leave the user on the login screen with nothing started.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());

		type(activity, R.id.login_password, "pw2");
		activity.findViewById(R.id.login).performClick();
		assertEquals(MainActivity.class, next(activity));
		assertEquals("pw2", PrefsHelper.getInstance(app).getString("PASSWORD2"));
		assertEquals("13300000002", PrefsHelper.getInstance(app).getString("login_username"));
		assertEquals("0", PrefsHelper.getInstance(app).getString("icall_sex_13300000002"));
	}

	@Test
	public void registerWithSmsCodeOpensEditInfo() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.now_register).performClick();
		assertEquals(RegisterActivity.class, next(login));
		// The next screen is built directly rather than from the recorded intent, because it needs
		// no extras.
		final RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(activity, R.id.register_username, "13300000003");
		activity.findViewById(R.id.get_code).performClick();
		waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		// The code button stays disabled while its countdown runs.
		assertFalse(activity.getCodeButton.isEnabled());
		type(activity, R.id.register_code, server.codeFor("13300000003"));
		type(activity, R.id.register_password, "pw3");
		type(activity, R.id.register_password_confirm, "pw4");
		activity.findViewById(R.id.register_btn).performClick();
		// Mismatched passwords are refused locally, before any request is sent.
		assertEquals(activity.getString(R.string.register_not_same), ShadowToast.getTextOfLatestToast());
		type(activity, R.id.register_password_confirm, "pw3");
		activity.findViewById(R.id.register_btn).performClick();
		assertEquals(EditInfoActivity.class, next(activity));
		assertEquals("13300000003", ICallApplication.accountNumber);
		assertEquals("pw3", ICallApplication.accountPassword);
	}

	@Test
	public void countdownReenablesButtonAndRestartsFull() throws Exception {
		final RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(activity, R.id.register_username, "13300000004");
		activity.findViewById(R.id.get_code).performClick();
		waitFor(() -> !activity.getCodeButton.isEnabled());
		// Shortening the field directly makes the countdown end on its next tick instead of after
		// the full wait.
		activity.countdown = 1;
		waitFor(() -> activity.getCodeButton.isEnabled());
		assertEquals(activity.getString(R.string.register_get_code), activity.getCodeButton.getText().toString());
		activity.findViewById(R.id.get_code).performClick();
		waitFor(() -> !activity.getCodeButton.isEnabled());
		// The pattern matches 50 through 60. This shows the second request restarted the countdown
		// from the top instead of continuing from 1.
		waitFor(() -> activity.getCodeButton.getText().toString().matches("5\\d|60"));
	}

	@Test
	public void editInfoLooksUpCityAndSavesToMain() throws Exception {
		// No nickname is sent, so the account starts with an incomplete profile and the edit
		// screen has to collect it.
		account("13300000005", "pw5", null);
		// EditInfoActivity reads the account from these static fields, as RegisterActivity leaves
		// them.
		ICallApplication.accountNumber = "13300000005";
		ICallApplication.accountPassword = "pw5";
		final EditInfoActivity activity = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
		// The screen fills in the city asynchronously with its own lookup, so saving before it
		// arrives would race.
		waitFor(() -> activity.cityEdit.getText().toString().equals("杭州"));
		activity.findViewById(R.id.btn_save).performClick();
		// With the nickname still empty, the save is refused at once.
		assertEquals(activity.getString(R.string.name_not_none), ShadowToast.getTextOfLatestToast());
		type(activity, R.id.et_nickname, "Eve");
		type(activity, R.id.et_age, "25");
		type(activity, R.id.et_theme, "看海");
		activity.findViewById(R.id.rb_female).performClick();
		activity.findViewById(R.id.btn_save).performClick();
		assertEquals(MainActivity.class, next(activity));
		assertEquals("13300000005", PrefsHelper.getInstance(app).getString("USERNAME2"));
		assertEquals("pw5", PrefsHelper.getInstance(app).getString("login_password"));

		// A fresh MoreFragment and EditMyInfoActivity read what the save stored, so these checks
		// prove the values were persisted and not just shown.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MoreFragment()).commitNow();
		assertEquals("Eve", ((TextView) host.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("25", ((TextView) host.findViewById(R.id.tv_age)).getText().toString());
		assertEquals("看海", ((TextView) host.findViewById(R.id.tv_theme)).getText().toString());
		EditMyInfoActivity edit = Robolectric.buildActivity(EditMyInfoActivity.class).setup().get();
		assertEquals("杭州", ((TextView) edit.findViewById(R.id.et_area)).getText().toString());
		assertTrue(((RadioButton) edit.findViewById(R.id.rb_female)).isChecked());
	}

	@Test
	public void findPasswordFromLogin() throws Exception {
		account("13300000006", "pw6", null);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.forget_password).performClick();
		assertEquals(FindPassWordActivity.class, next(login));
		final FindPassWordActivity activity = Robolectric.buildActivity(FindPassWordActivity.class).setup().get();
		type(activity, R.id.forget_username, "13300009999");
		activity.findViewById(R.id.find_password).performClick();
		waitFor(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));
		// An unknown account must not set the flag that marks a request as made.
		assertFalse(activity.recentlyRequested);
		type(activity, R.id.forget_username, "13300000006");
		activity.findViewById(R.id.find_password).performClick();
		// The flag flips only after the server has accepted the request for a known account.
		waitFor(() -> activity.recentlyRequested);
		assertEquals(activity.getString(R.string.find_password_success), ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.ll_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void termsLinkOpensServiceAndBackCloses() throws Exception {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		register.findViewById(R.id.register_terms).performClick();
		Intent intent = shadowOf(register).getNextStartedActivity();
		assertEquals(ServiceActivity.class.getName(), intent.getComponent().getClassName());
		ServiceActivity activity = Robolectric.buildActivity(ServiceActivity.class, intent).setup().get();
		activity.findViewById(R.id.ll_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void mainShowsTabsAndOffersUpdate() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// tabHost is a static field of MainActivity, so it reflects the activity just built; tab 2
		// is the one selected at start.
		assertEquals(5, MainActivity.tabHost.getTabWidget().getTabCount());
		assertEquals(2, MainActivity.tabHost.getCurrentTab());
		TextView label = (TextView) MainActivity.tabHost.getTabWidget().getChildTabViewAt(4)
				.findViewById(R.id.tv_maintab_text);
		assertEquals(activity.getResources().getStringArray(R.array.main_tab_names)[4], label.getText().toString());
		// The update dialog appears only after the version check answers, so the test waits for
		// it; its message begins with the server's version.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("1.1"));
	}
}
