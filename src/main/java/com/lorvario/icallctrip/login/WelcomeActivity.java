package com.lorvario.icallctrip.login;

import android.app.Activity;

public class WelcomeActivity extends Activity {

	void navigate() {
	}
}
