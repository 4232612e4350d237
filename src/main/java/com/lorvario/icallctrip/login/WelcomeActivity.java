/*
 * Splash screen that waits 1500 ms and then calls navigate through WelcomeNavigateRunnable.
 * navigate reads the stored credentials. If either is missing, it opens LoginActivity and
 * finishes. Otherwise it copies them into ICallApplication and logs in with the number prefixed by
 * "86", leaving the result to WelcomeResultHandler.
 */
package com.lorvario.icallctrip.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.net.ApiClient;
import com.lorvario.icallctrip.utils.PrefsHelper;

public class WelcomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		// The Handler is created on the thread running onCreate, so the delayed navigate also runs
		// on that main thread.
		new Handler().postDelayed(new WelcomeNavigateRunnable(this), 1500);
	}

	void navigate() {
		String number = PrefsHelper.getInstance(this).getString("USERNAME2");
		String password = PrefsHelper.getInstance(this).getString("PASSWORD2");
		if (TextUtils.isEmpty(number) || TextUtils.isEmpty(password)) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		} else {
			// The globals are set before the login reply arrives, so they hold the stored account
			// whatever the reply turns out to be.
			ICallApplication.accountNumber = number;
			ICallApplication.accountPassword = password;
			ApiClient.login(this, "86" + number, password, new WelcomeResultHandler(this));
		}
	}
}
