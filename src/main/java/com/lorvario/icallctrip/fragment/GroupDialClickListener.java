/*
 * Confirm-button handler that opens CallingActivity to dial the group-service number shown in the
 * service fragment, then closes the confirm dialog it was attached to.
 */
package com.lorvario.icallctrip.fragment;

import android.content.Intent;
import android.view.View;

import com.lorvario.icallctrip.call.CallingActivity;
import com.lorvario.icallctrip.view.dialog.ConfirmDialog;

class GroupDialClickListener implements View.OnClickListener {
	final ServiceFragment fragment;
	private final ConfirmDialog dialog;

	GroupDialClickListener(ServiceFragment fragment, ConfirmDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(),CallingActivity.class);
		// The number is read from the TextView at click time, so it is whatever ServiceHandler
		// last wrote there.
		intent.putExtra("phonenumber", fragment.groupText.getText().toString());
		fragment.startActivity(intent);
		dialog.dismiss();
	}
}
