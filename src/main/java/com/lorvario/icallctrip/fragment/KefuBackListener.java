/*
 * Back-button handler for KefuActivity that closes the activity.
 */
package com.lorvario.icallctrip.fragment;

import android.view.View;

class KefuBackListener implements View.OnClickListener {

	final KefuActivity activity;

	KefuBackListener(KefuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
