package com.lorvario.icallctrip.login;

import android.app.Activity;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.lorvario.icallctrip.view.dialog.LoadingDialog;

import java.util.Timer;

public class RegisterActivity extends Activity {

	EditText phoneEdit;
	EditText codeEdit;
	EditText passwordEdit;
	Button getCodeButton;
	int countdown;
	Timer timer;
	Handler countdownHandler;
	Handler resultHandler;
	boolean countdownCallbackEnabled;
	LoadingDialog progressDialog;

	void beforeCountdown() {
	}

	void startCountdown() {
	}

	void onCountdownFinished() {
	}

	static class AutoFillHandler extends Handler {
		RegisterActivity activity;
	}
}
