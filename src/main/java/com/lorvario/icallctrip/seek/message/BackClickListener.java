/*
 * Handles a click by popping the top entry off the back stack of the held fragment's fragment
 * manager.
 */
package com.lorvario.icallctrip.seek.message;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final PeerListFragment fragment;

	BackClickListener(PeerListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getFragmentManager().popBackStack();
	}
}
