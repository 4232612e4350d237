/*
 * Shows the terms page from activity_terms under the register_terms title. The back control is
 * wired to a ServiceBackListener built with this activity.
 */
package com.lorvario.icallctrip.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.lorvario.icallctrip.R;

public class ServiceActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_terms);
		((TextView) findViewById(R.id.title_name)).setText(R.string.register_terms);
		findViewById(R.id.ll_back).setOnClickListener(new ServiceBackListener(this));
	}
}
