/*
 * Click handler of the layout_kefu list header: opens CallingActivity with a fixed number in the
 * "phonenumber" extra.
 */
package com.lorvario.icallctrip.contact;

import android.content.Intent;
import android.view.View;

import com.lorvario.icallctrip.call.CallingActivity;

class KefuClickListener implements View.OnClickListener{

	final ContactActivity activity;
	
	KefuClickListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getActivity(), CallingActivity.class);
		intent.putExtra("phonenumber", "055501000000");
		activity.startActivity(intent);

	}
}
