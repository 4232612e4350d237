/*
 * Login screen that validates the username and password, then calls ApiClient.login and leaves the
 * outcome to LoginResultHandler. The other two buttons open password recovery and registration.
 * progressDialog is package-private and is replaced on every login attempt.
 */
package com.lorvario.icallctrip.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.net.ApiClient;
import com.lorvario.icallctrip.view.dialog.LoadingDialog;

public class LoginActivity extends Activity implements View.OnClickListener {

	EditText usernameEdit;
	EditText passwordEdit;
	LoadingDialog progressDialog;
	private Handler handler = new LoginResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		usernameEdit = (EditText) findViewById(R.id.login_username);
		passwordEdit = (EditText) findViewById(R.id.login_password);
		findViewById(R.id.login).setOnClickListener(this);
		findViewById(R.id.forget_password).setOnClickListener(this);
		findViewById(R.id.now_register).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// One listener serves all three buttons, dispatched by view id.
		switch (v.getId()) {
		case R.id.login:
			String username = usernameEdit.getText().toString();
			String password = passwordEdit.getText().toString();
			// Username is checked before password, so with both fields empty only the username
			// toast appears.
			if (TextUtils.isEmpty(username)) {
				Toast.makeText(this, getString(R.string.login_not_uname), Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(password)) {
				Toast.makeText(this, getString(R.string.login_not_password), Toast.LENGTH_SHORT).show();
			} else {
				progressDialog = new LoadingDialog(this);
				progressDialog.show();
				// The username is sent with "86" prepended, so "13800001111" goes out as
				// "8613800001111". The password is sent unchanged.
				ApiClient.login(this, "86" + username, password, handler);
			}
			break;
		case R.id.forget_password:
			// Opened on top of this screen without finishing it, so Back returns here.
			startActivity(new Intent(this, FindPassWordActivity.class));
			break;
		case R.id.now_register:
			startActivity(new Intent(this, RegisterActivity.class));
			break;
		default:
			break;
		}
	}
}
