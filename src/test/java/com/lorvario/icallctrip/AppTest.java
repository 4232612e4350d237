/*
 * Pairs a fresh BackendServer per test with a full reset of static state afterwards, so every test
 * rebuilds the singletons from scratch. Subclasses register accounts through ApiClient and pump
 * the main looper with waitFor while server replies arrive. The two class-level shadows replace
 * the TabHost and TabSpec handling for every subclass.
 */
package com.lorvario.icallctrip;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TabHost;

import com.lorvario.icallctrip.net.ApiClient;
import com.lorvario.icallctrip.utils.PrefsHelper;
import com.valriren.smartphone.Engine;
import com.valriren.smartphone.util.MyEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Base of the app's tests: the stand-in server runs, and the app's static state starts afresh for
 * each test, as it would in a new process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { AppTest.RealTabHost.class, AppTest.RealTabSpec.class })
public abstract class AppTest {

	/** Robolectric's own TabHost shadow keeps tabs out of the TabWidget; these let MainActivity's real TabHost run. */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	protected BackendServer server;

	@Before
	public void startServer() throws Exception {
		server = BackendServer.start();
	}

	@After
	public void resetStatics() throws Exception {
		// Reflection is needed because these singleton fields are private; nulling them makes the
		// next getInstance build a new object.
		clear(Engine.class, "sInstance");
		clear(MyEngine.class, "myEngine");
		clear(PrefsHelper.class, "instance");
		// These statics survive between tests in the same JVM. The values set here are the ones
		// tests expect at start, with refreshContacts true so the contacts list loads anew.
		ICallApplication.accountNumber = "";
		ICallApplication.accountPassword = "";
		ICallApplication.contactCallGroups.clear();
		ICallApplication.contactNames.clear();
		ICallApplication.activities.clear();
		ICallApplication.callLogNeedsRefresh = false;
		ICallApplication.refreshContacts = true;
		ICallApplication.contactsChanged = false;
	}

	private static void clear(Class<?> type, String field) throws Exception {
		Field f = type.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, null);
	}

	/** Registers an account at the stand-in server with the SMS code it sends. */
	protected void registerAccount(String phone, String password) {
		ApiClient.getVerificationCode(null, phone);
		// Reads the code the server recorded for this phone after the request above, so the two
		// calls must stay in this order.
		ApiClient.oneKeyRegister(null, phone, password, password, server.codeFor(phone), "86");
	}

	/**
	 * Runs the main looper, where replies from the server arrive, until the condition holds (10 s at most);
	 * the looper's clock moves on with it, so delayed posts run too.
	 */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// 500 rounds, each of 20 ms looper time plus 20 ms of real sleep, cap the wait near ten
		// seconds. The real sleep gives server threads time to answer.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("condition not reached");
	}
}
