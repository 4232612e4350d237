package com.lorvario.icallctrip.login;

import android.app.Activity;
import android.widget.EditText;

import com.lorvario.icallctrip.view.dialog.LoadingDialog;

public class LoginActivity extends Activity {

	EditText usernameEdit;
	EditText passwordEdit;
	LoadingDialog progressDialog;
}
