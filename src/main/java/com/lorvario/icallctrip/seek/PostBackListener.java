/*
 * Click listener that closes the PostActivity it was built with, used as a back action.
 */
package com.lorvario.icallctrip.seek;

import android.view.View;

class PostBackListener implements View.OnClickListener {

	final PostActivity activity;

	PostBackListener(PostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
