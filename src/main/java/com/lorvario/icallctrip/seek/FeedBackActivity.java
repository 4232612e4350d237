/*
 * Feedback form that sends an email, phone, QQ number and message to the server. initViews
 * prefills QQ and phone from PrefsHelper entries keyed by the current
 * ICallApplication.accountNumber. The save button checks that no field is empty, then shows a
 * LoadingDialog and passes the request to ApiClient along with a FeedBackHandler bound to this
 * activity.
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

public class FeedBackActivity extends Activity implements View.OnClickListener {
	private TextView titleView;
	private TextView seekTitleView;
	private Button saveButton;
	/**
	 * Package-private, as is handler, so same-package classes such as FeedBackHandler can reach
	 * the dialog shown during submission.
	 */
	LoadingDialog progressDialog;
	private EditText emailInput;
	private EditText phoneInput;
	private EditText qqInput;
	private EditText contentInput;
	Handler handler = new FeedBackHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_back);
		initViews();

	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title_name);
		titleView.setText("");
		seekTitleView = (TextView) findViewById(R.id.seek_title);
		seekTitleView.setText("");
		findViewById(R.id.ll_back).setOnClickListener(
				new FeedBackCloseListener(this));
		saveButton = (Button) findViewById(R.id.btn_save);
		saveButton.setText("");
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setOnClickListener(this);
		emailInput = (EditText) findViewById(R.id.et_mail);
		phoneInput = (EditText) findViewById(R.id.et_phone);
		qqInput = (EditText) findViewById(R.id.et_qq);
		contentInput = (EditText) findViewById(R.id.et_content);
		qqInput.setText(PrefsHelper.getInstance(this).getString(
				"icall_qq_" + ICallApplication.accountNumber));
		// The per-account phone is preferred. When it reads as empty (with "" passed as the
		// default), the value saved under "USERNAME2" is shown instead.
		if (PrefsHelper
				.getInstance(this)
				.getString("icall_phone_" + ICallApplication.accountNumber, "")
				.equals("")) {
			phoneInput.setText(PrefsHelper.getInstance(this).getString("USERNAME2"));
		} else {
			phoneInput.setText(PrefsHelper.getInstance(this).getString(
					"icall_phone_" + ICallApplication.accountNumber));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save:
			String email = emailInput.getText().toString();
			String phone = phoneInput.getText().toString();
			String qq = qqInput.getText().toString();
			String content = contentInput.getText().toString();
			// Fields are checked in the order email, phone, QQ, content. Only the first empty one
			// is reported with a toast, and nothing is sent.
			if (TextUtils.isEmpty(email)) {
				Toast.makeText(FeedBackActivity.this, "", Toast.LENGTH_SHORT)
						.show();
			} else if (TextUtils.isEmpty(phone)) {
				Toast.makeText(FeedBackActivity.this, "请输入手机号码",
						Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(qq)) {
				Toast.makeText(FeedBackActivity.this, "", Toast.LENGTH_SHORT)
						.show();
			} else if (TextUtils.isEmpty(content)) {
				Toast.makeText(FeedBackActivity.this, "", Toast.LENGTH_SHORT)
						.show();
			} else {
				// A new dialog is created for each submission and replaces whatever the field held
				// before.
				progressDialog = new LoadingDialog(this);
				progressDialog.show();
				// The account is sent as "86" followed by accountNumber. The remaining arguments
				// go email, qq, phone, content, which is not the order of the form's fields.
				ApiClient.submitFeedback(FeedBackActivity.this, "86"
						+ ICallApplication.accountNumber, email, qq, phone,
						content, handler);
			}
			break;

		default:
			break;
		}

	}

}
