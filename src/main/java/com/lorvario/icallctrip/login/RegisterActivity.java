/*
 * Registration screen with two server calls, one requesting a verification code and one submitting
 * the account, both answered on resultHandler. The countdown runs in three steps: beforeCountdown
 * disables the code button and sets the flag, startCountdown sets countdown to 60 and schedules a
 * CountdownTask once per second, and onCountdownFinished posts a RegisterAutoFillRunnable through
 * autoFillHandler. onDestroy clears the flag and cancels the timer, so no further ticks are
 * scheduled after the screen is gone.
 */
package com.lorvario.icallctrip.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.net.ApiClient;
import com.lorvario.icallctrip.view.dialog.LoadingDialog;

import java.util.Timer;

public class RegisterActivity extends Activity implements View.OnClickListener {

	EditText phoneEdit;
	EditText codeEdit;
	EditText passwordEdit;
	private EditText confirmEdit;
	private CheckBox serviceCheck;
	Button getCodeButton;
	int countdown;
	Timer timer;
	/**
	 * Both handlers are created in field initializers and keep this activity. AutoFillHandler is
	 * static and takes the activity explicitly.
	 */
	Handler countdownHandler = new RegisterCountdownHandler(this);
	Handler resultHandler = new RegisterResultHandler(this);
	private AutoFillHandler autoFillHandler = new AutoFillHandler(this);
	/**
	 * Set true by beforeCountdown and false by onDestroy. Nothing in this class reads it.
	 */
	boolean countdownCallbackEnabled;
	LoadingDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		phoneEdit = (EditText) findViewById(R.id.register_username);
		codeEdit = (EditText) findViewById(R.id.register_code);
		passwordEdit = (EditText) findViewById(R.id.register_password);
		confirmEdit = (EditText) findViewById(R.id.register_password_confirm);
		serviceCheck = (CheckBox) findViewById(R.id.checkBox_service);
		getCodeButton = (Button) findViewById(R.id.get_code);
		getCodeButton.setOnClickListener(this);
		findViewById(R.id.register_btn).setOnClickListener(this);
		findViewById(R.id.register_terms).setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		countdownCallbackEnabled = false;
		if (timer != null)
			timer.cancel();
	}

	@Override
	public void onClick(View v) {
		// Read once for every button, but only the code and register branches use it.
		String phone = phoneEdit.getText().toString();
		switch (v.getId()) {
		case R.id.get_code:
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(this, getString(R.string.register_input_phone), Toast.LENGTH_SHORT).show();
			} else {
				progressDialog = new LoadingDialog(this);
				progressDialog.show();
				// The code request sends the number as typed, without the "86" prefix that login
				// and password recovery add.
				ApiClient.sendCode(this, phone, resultHandler);
			}
			break;
		case R.id.register_btn:
			String code = codeEdit.getText().toString();
			String password = passwordEdit.getText().toString();
			String confirm = confirmEdit.getText().toString();
			// All four fields must be non-empty before the match and terms checks run. The first
			// failing check decides the only toast shown.
			if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)
					|| TextUtils.isEmpty(confirm)) {
				Toast.makeText(this, getString(R.string.register_not_none), Toast.LENGTH_SHORT).show();
			} else if (!password.equals(confirm)) {
				Toast.makeText(this, getString(R.string.register_not_same), Toast.LENGTH_SHORT).show();
			} else if (!serviceCheck.isChecked()) {
				Toast.makeText(this, getString(R.string.register_agree_server), Toast.LENGTH_SHORT).show();
			} else {
				progressDialog = new LoadingDialog(this);
				progressDialog.show();
				// Both password and confirmation are sent, and at this point they are known to be
				// equal.
				ApiClient.register(this, phone, password, confirm, code, resultHandler);
			}
			break;
		case R.id.register_terms:
			startActivity(new Intent(this, ServiceActivity.class));
			break;
		default:
			break;
		}
	}

	void beforeCountdown() {
		getCodeButton.setEnabled(false);
		countdownCallbackEnabled = true;
	}

	void startCountdown() {
		countdown = 60;
		timer = new Timer();
		// A delay of 0 runs the first tick immediately, then one every 1000 ms on the Timer's own
		// thread.
		timer.schedule(new CountdownTask(this), 0, 1000);
	}

	// the code did not arrive in time: ask the server for it
	void onCountdownFinished() {
		autoFillHandler.post(new RegisterAutoFillRunnable(autoFillHandler));
	}

	/**
	 * Static so it holds no implicit outer reference. The activity is passed in and stored
	 * instead.
	 */
	static class AutoFillHandler extends Handler {
		RegisterActivity activity;

		AutoFillHandler(RegisterActivity activity) {
			this.activity = activity;
		}
	}
}
