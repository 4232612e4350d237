/*
 * Confirm-button handler for the exit dialog that ends the app at once by killing its own process.
 */
package com.lorvario.icallctrip.fragment;

import android.os.Process;
import android.view.View;

class ExitClickListener implements View.OnClickListener {
	final MoreFragment fragment;

	ExitClickListener(MoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Process.killProcess(Process.myPid());

	}
}
