package com.lorvario.icallctrip.login;

import android.app.Activity;

import com.lorvario.icallctrip.view.dialog.LoadingDialog;

public class FindPassWordActivity extends Activity {

	LoadingDialog progressDialog;
	boolean recentlyRequested;
}
