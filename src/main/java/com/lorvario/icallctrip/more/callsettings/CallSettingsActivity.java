/*
 * Shows one checkbox bound to the boolean preference icall_call_back, which reads as true when it
 * was never stored, and writes every toggle straight back through PrefsHelper; the back row closes
 * the screen.
 */
package com.lorvario.icallctrip.more.callsettings;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.utils.PrefsHelper;

// 通话设置: 回拨来电自动接听 (CallingActivity 读取 icall_call_back)
public class CallSettingsActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_call_settings);
		((TextView) findViewById(R.id.title_name)).setText("通话设置");
		findViewById(R.id.ll_back).setOnClickListener(this);
		CheckBox callBackBox = (CheckBox) findViewById(R.id.cb_callback);
		callBackBox.setChecked(PrefsHelper.getInstance(this).getBoolean("icall_call_back", true));
		// Attached only after the initial setChecked, so loading the stored value does not fire
		// onCheckedChanged and write the preference back.
		callBackBox.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		PrefsHelper.getInstance(this).putBoolean("icall_call_back", isChecked, true);
	}

	@Override
	public void onClick(View v) {
		// Only the back row has this listener, so every click that arrives here closes the screen.
		finish();
	}
}
