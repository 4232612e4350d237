/*
 * Edits the signed-in user's profile, prefilled from PrefsHelper values whose keys are
 * "icall_<field>_" followed by ICallApplication.accountNumber. Save copies every field into
 * package-private fields, shows progressDialog and calls ApiClient.modifyInfo with
 * EditMyInfoHandler. On success, that handler writes the same keys back and finishes. No field is
 * required here, and the account number is sent without an "86" prefix.
 */
package com.lorvario.icallctrip.more;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.net.ApiClient;
import com.lorvario.icallctrip.utils.PrefsHelper;
import com.lorvario.icallctrip.view.dialog.LoadingDialog;

// 编辑个人资料, 保存后返回 40 刷新更多页
public class EditMyInfoActivity extends Activity implements View.OnClickListener {
	private EditText nicknameEdit;
	private EditText ageEdit;
	private EditText areaEdit;
	private EditText themeEdit;
	private RadioButton femaleButton;

	LoadingDialog progressDialog;
	String nickname, age, sex, area, theme;
	/**
	 * Created in the field initializer, so it holds this activity from construction.
	 */
	private Handler handler = new EditMyInfoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_info);
		((TextView) findViewById(R.id.title_name)).setText("编辑资料");
		findViewById(R.id.ll_back).setOnClickListener(this);
		findViewById(R.id.btn_save).setOnClickListener(this);

		nicknameEdit = (EditText) findViewById(R.id.et_nickname);
		ageEdit = (EditText) findViewById(R.id.et_age);
		areaEdit = (EditText) findViewById(R.id.et_area);
		themeEdit = (EditText) findViewById(R.id.et_theme);
		femaleButton = (RadioButton) findViewById(R.id.rb_female);

		PrefsHelper prefs = PrefsHelper.getInstance(this);
		// Keys are per account, so account "13800001111" reads "icall_name_13800001111".
		nicknameEdit.setText(prefs.getString("icall_name_" + ICallApplication.accountNumber));
		ageEdit.setText(prefs.getString("icall_age_" + ICallApplication.accountNumber));
		areaEdit.setText(prefs.getString("icall_area_" + ICallApplication.accountNumber));
		themeEdit.setText(prefs.getString("icall_theme_" + ICallApplication.accountNumber));
		// equals is called directly on the stored value, so getString must not return null for a
		// missing key. "0" checks female, and any other value checks male.
		if (prefs.getString("icall_sex_" + ICallApplication.accountNumber).equals("0")) {
			femaleButton.setChecked(true);
		} else {
			((RadioButton) findViewById(R.id.rb_male)).setChecked(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.btn_save:
			nickname = nicknameEdit.getText().toString();
			age = ageEdit.getText().toString();
			// Same encoding as the prefill: "0" when female is checked, otherwise "1".
			sex = femaleButton.isChecked() ? "0" : "1";
			area = areaEdit.getText().toString();
			theme = themeEdit.getText().toString();
			progressDialog = new LoadingDialog(this);
			progressDialog.show();
			// The values are stored on the activity before the call, so EditMyInfoHandler persists
			// exactly what was sent.
			ApiClient.modifyInfo(this, ICallApplication.accountNumber, nickname, age, sex, area, theme, handler);
			break;
		default:
			break;
		}
	}
}
