/*
 * Handles a click by calling finish on the held activity, which closes that screen.
 */
package com.lorvario.icallctrip.seek.message;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final PeersInfoActivity activity;

	FinishClickListener(PeersInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
