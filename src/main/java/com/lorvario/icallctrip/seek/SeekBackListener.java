/*
 * Click listener that closes the SeekActivity it was built with, used as a back action.
 */
package com.lorvario.icallctrip.seek;

import android.view.View;

class SeekBackListener implements View.OnClickListener {

	final SeekActivity activity;

	SeekBackListener(SeekActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
