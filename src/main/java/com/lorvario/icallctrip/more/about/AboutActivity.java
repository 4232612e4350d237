/*
 * Shows the app's version name from AppUtils and closes on any click. Only the back control has
 * this activity as its listener, so onClick does not check which view was clicked.
 */
package com.lorvario.icallctrip.more.about;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.utils.AppUtils;

// 关于: 显示版本号
public class AboutActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_about);
		((TextView) findViewById(R.id.title_name)).setText("关于");
		findViewById(R.id.ll_back).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_version)).setText(AppUtils.getVersionName(this));
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
