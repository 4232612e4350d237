/*
 * Clear button of the search bar, working in two steps: a tap with text in the field empties it,
 * which lets SearchTextWatcher bring back the contact list, and a tap on an already empty field
 * closes search mode, undoing exactly what SearchClickListener changed.
 */
package com.lorvario.icallctrip.contact;

import android.text.TextUtils;
import android.view.View;

import com.lorvario.icallctrip.R;

class ClearSearchClickListener implements View.OnClickListener{

	final ContactActivity activity;
	private final View view;

	ClearSearchClickListener(ContactActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (!TextUtils.isEmpty(activity.searchEdit.getText().toString())) {
			activity.searchEdit.setText("");
			activity.emptyView.setVisibility(View.GONE);
		} else {
			activity.emptyView.setVisibility(View.GONE);
			activity.titleView.setVisibility(View.VISIBLE);
			view.findViewById(R.id.btn_search).setVisibility(View.VISIBLE);
			view.findViewById(R.id.btn_add_contact).setVisibility(View.VISIBLE);
			view.findViewById(R.id.contact_search_layout).setVisibility(
					View.GONE);
		}
	}
}
