/*
 * Asks the server to recover a password for a typed phone number. Once recentlyRequested is true,
 * further taps only repeat the success toast and send nothing. Otherwise an empty number is
 * rejected and a non-empty one is sent with "86" prepended, and FindPasswordResultHandler receives
 * the reply.
 */
package com.lorvario.icallctrip.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.net.ApiClient;
import com.lorvario.icallctrip.view.dialog.LoadingDialog;

public class FindPassWordActivity extends Activity implements View.OnClickListener {

	LoadingDialog progressDialog;
	/**
	 * Starts false and is never set in this class, so only package code outside it can turn it on.
	 */
	boolean recentlyRequested;
	private EditText phoneEdit;
	/**
	 * Built in the field initializer, before onCreate, and bound to this activity instance.
	 */
	private Handler handler = new FindPasswordResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pwd);
		((TextView) findViewById(R.id.title_name)).setText(R.string.find_password);
		findViewById(R.id.ll_back).setOnClickListener(new FindPasswordBackListener(this));
		phoneEdit = (EditText) findViewById(R.id.forget_username);
		findViewById(R.id.find_password).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String phone = phoneEdit.getText().toString();
		// Checked before the empty-number test, so while it is true the button never reaches the
		// server, even with a blank field.
		if (recentlyRequested) {
			Toast.makeText(this, getString(R.string.find_password_success), Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(phone)) {
			Toast.makeText(this, getString(R.string.register_input_phone), Toast.LENGTH_SHORT).show();
		} else {
			progressDialog = new LoadingDialog(this);
			progressDialog.show();
			ApiClient.findPassword(this, "86" + phone, handler);
		}
	}
}
