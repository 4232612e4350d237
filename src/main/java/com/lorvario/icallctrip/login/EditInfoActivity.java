/*
 * Profile form for the signed-in account. On create it wires the fields and calls
 * ApiClient.queryNumber for the account, with EditInfoCityHandler receiving the reply. Saving
 * requires only a nickname. The entered values are kept in package-private fields rather than
 * locals, and ApiClient.modifyInfo is called with an EditInfoResultHandler built on this activity.
 */
package com.lorvario.icallctrip.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.net.ApiClient;
import com.lorvario.icallctrip.view.dialog.LoadingDialog;

public class EditInfoActivity extends Activity implements View.OnClickListener {

	EditText cityEdit;
	LoadingDialog progressDialog;
	String nickname, age, sex, area, theme;
	private EditText nicknameEdit;
	private EditText ageEdit;
	private EditText themeEdit;
	private RadioButton femaleButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_info);
		((TextView) findViewById(R.id.title_name)).setText(R.string.edit_tishi);
		findViewById(R.id.ll_back).setOnClickListener(new EditInfoBackListener(this));
		nicknameEdit = (EditText) findViewById(R.id.et_nickname);
		ageEdit = (EditText) findViewById(R.id.et_age);
		cityEdit = (EditText) findViewById(R.id.et_area);
		themeEdit = (EditText) findViewById(R.id.et_theme);
		femaleButton = (RadioButton) findViewById(R.id.rb_female);
		findViewById(R.id.btn_save).setOnClickListener(this);
		ApiClient.queryNumber(this, ICallApplication.accountNumber, new EditInfoCityHandler(this));
	}

	@Override
	public void onClick(View v) {
		nickname = nicknameEdit.getText().toString();
		if (TextUtils.isEmpty(nickname)) {
			Toast.makeText(this, getString(R.string.name_not_none), Toast.LENGTH_SHORT).show();
		} else {
			// A new dialog is created for every save and shown before the request starts.
			progressDialog = new LoadingDialog(this);
			progressDialog.show();
			age = ageEdit.getText().toString();
			// Sex is sent as a string: "0" when the female button is checked, otherwise "1",
			// including when neither button is checked.
			sex = femaleButton.isChecked() ? "0" : "1";
			area = cityEdit.getText().toString();
			theme = themeEdit.getText().toString();
			// The account number gets "86" prepended. Age, area and theme are sent as typed,
			// possibly empty.
			ApiClient.modifyInfo(this, "86" + ICallApplication.accountNumber, nickname, age, sex, area, theme,
					new EditInfoResultHandler(this));
		}
	}
}
