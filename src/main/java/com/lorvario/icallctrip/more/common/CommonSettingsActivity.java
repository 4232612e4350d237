/*
 * Settings screen with two rows: the back row closes the activity and the feedback row opens
 * FeedBackActivity on top of it.
 */
package com.lorvario.icallctrip.more.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.seek.FeedBackActivity;

// 通用设置: 意见反馈
public class CommonSettingsActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_common_settings);
		((TextView) findViewById(R.id.title_name)).setText("通用设置");
		findViewById(R.id.ll_back).setOnClickListener(this);
		findViewById(R.id.ll_feed_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// One listener serves both rows, so it dispatches on the view id; ids without a case are
		// ignored.
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.ll_feed_back:
			startActivity(new Intent(this, FeedBackActivity.class));
			break;
		default:
			break;
		}
	}
}
