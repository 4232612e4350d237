/*
 * Click listener that finishes the menu fragment's host activity, closing the whole message
 * center.
 */
package com.lorvario.icallctrip.seek.message;

import android.view.View;

class MsgMenuBackListener implements View.OnClickListener {

	final MsgMenuFragment fragment;

	MsgMenuBackListener(MsgMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
	}
}
