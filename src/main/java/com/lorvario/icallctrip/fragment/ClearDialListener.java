/*
 * Long-press handler that empties the static dial input. Returning false leaves the event
 * unconsumed, so the short-click delete still runs on the empty text.
 */
package com.lorvario.icallctrip.fragment;

import android.view.View;

class ClearDialListener implements View.OnLongClickListener {

	final CallFragment fragment;

	ClearDialListener(CallFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onLongClick(View v) {
		CallFragment.dialInput.setText("");
		return false;
	}

}
