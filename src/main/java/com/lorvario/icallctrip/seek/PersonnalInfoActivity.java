/*
 * Form for the user's profile: nickname, real name, age, WeChat, phone and QQ. On creation,
 * fillFields loads each value from a PrefsHelper entry keyed by a prefix plus
 * ICallApplication.accountNumber. The save button runs submit, which copies the inputs into fields
 * and requires every one to be non-empty. It then shows a LoadingDialog and sends the values
 * through ApiClient.savePersonalInfo with a PersonnalInfoHandler bound to this activity.
 */
package com.lorvario.icallctrip.seek;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.net.ApiClient;
import com.lorvario.icallctrip.utils.PrefsHelper;
import com.lorvario.icallctrip.view.dialog.LoadingDialog;

public class PersonnalInfoActivity extends Activity implements View.OnClickListener {
	private TextView titleView;
	private TextView seekTitleView;
	private Button saveButton;
	private EditText nicknameInput;
	private EditText nameInput;
	private EditText ageInput;
	private EditText wechatInput;
	private EditText phoneInput;
	private EditText qqInput;
	/**
	 * Package-private, like the string fields below and handler, so same-package classes such as
	 * PersonnalInfoHandler can read them.
	 */
	LoadingDialog progressDialog;
	String nickname;
	String realName;
	String phone;
	String age;
	String wechat;
	String qq;
	Handler handler = new PersonnalInfoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personnal_info);

		initViews();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title_name);
		titleView.setText("");
		seekTitleView = (TextView) findViewById(R.id.seek_title);
		seekTitleView.setText("");
		findViewById(R.id.ll_back).setOnClickListener(
				new PersonnalInfoCloseListener(this));
		saveButton = (Button) findViewById(R.id.btn_save);
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setOnClickListener(this);
		nicknameInput = (EditText) findViewById(R.id.et_nickname);
		nameInput = (EditText) findViewById(R.id.et_name);
		ageInput = (EditText) findViewById(R.id.et_age);
		wechatInput = (EditText) findViewById(R.id.et_wechat);
		phoneInput = (EditText) findViewById(R.id.et_phone);
		qqInput = (EditText) findViewById(R.id.et_qq);

		fillFields();
	}

	private void fillFields() {
		nicknameInput.setText(PrefsHelper.getInstance(this).getString(
				"icall_name_" + ICallApplication.accountNumber));
		nameInput.setText(PrefsHelper.getInstance(this).getString(
				"icall_realname_" + ICallApplication.accountNumber));
		// The per-account phone is used first. If it reads as empty (with "" passed as the
		// default), the value under "USERNAME2" is shown instead.
		if (PrefsHelper
				.getInstance(this)
				.getString("icall_phone_" + ICallApplication.accountNumber, "")
				.equals("")) {
			phoneInput.setText(PrefsHelper.getInstance(this).getString("USERNAME2"));
		} else {
			phoneInput.setText(PrefsHelper.getInstance(this).getString(
					"icall_phone_" + ICallApplication.accountNumber));
		}
		ageInput.setText(PrefsHelper.getInstance(this).getString(
				"icall_age_" + ICallApplication.accountNumber));
		wechatInput.setText(PrefsHelper.getInstance(this).getString(
				"icall_wechat_" + ICallApplication.accountNumber));
		qqInput.setText(PrefsHelper.getInstance(this).getString(
				"icall_qq_" + ICallApplication.accountNumber));
	}

	private void submit() {
		// All six inputs are copied into the fields before any check, so the fields hold the
		// latest inputs even when validation stops the request.
		nickname = nicknameInput.getText().toString();
		realName = nameInput.getText().toString();
		phone = phoneInput.getText().toString();
		age = ageInput.getText().toString();
		wechat = wechatInput.getText().toString();
		qq = qqInput.getText().toString();
		// Fields are checked in the order nickname, real name, phone, age, WeChat, QQ. The first
		// empty one gets a toast, and the rest are not checked.
		if (TextUtils.isEmpty(nickname)) {
			Toast.makeText(PersonnalInfoActivity.this, "", Toast.LENGTH_SHORT)
					.show();
		} else if (TextUtils.isEmpty(realName)) {
			Toast.makeText(PersonnalInfoActivity.this, "", Toast.LENGTH_SHORT)
					.show();
		} else if (TextUtils.isEmpty(phone)) {
			Toast.makeText(PersonnalInfoActivity.this, "请输入手机号码",
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(age)) {
			Toast.makeText(PersonnalInfoActivity.this, "", Toast.LENGTH_SHORT)
					.show();
		} else if (TextUtils.isEmpty(wechat)) {
			Toast.makeText(PersonnalInfoActivity.this, "", Toast.LENGTH_SHORT)
					.show();
		} else if (TextUtils.isEmpty(qq)) {
			Toast.makeText(PersonnalInfoActivity.this, "", Toast.LENGTH_SHORT)
					.show();
		} else {
			// A new dialog replaces the field's earlier one each time a request is sent.
			progressDialog = new LoadingDialog(this);
			progressDialog.show();
			// The account here is the bare accountNumber with no "86" in front, unlike the
			// requests in the seek screens. The remaining arguments go real name, age, WeChat,
			// phone, QQ, nickname.
			ApiClient.savePersonalInfo(
					PersonnalInfoActivity.this,
					""
							+ ICallApplication.accountNumber,
					realName, age, wechat, phone, qq, nickname, handler);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_save:
			submit();
			break;

		default:
			break;
		}
	}
}
