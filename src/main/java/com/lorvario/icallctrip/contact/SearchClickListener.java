/*
 * Enters search mode by hiding the title and the search and add buttons and showing
 * contact_search_layout in the given root view; ClearSearchClickListener reverses these steps.
 */
package com.lorvario.icallctrip.contact;

import android.view.View;

import com.lorvario.icallctrip.R;

class SearchClickListener implements View.OnClickListener{

	final ContactActivity activity;
	private final View view;

	SearchClickListener(ContactActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		activity.titleView.setVisibility(View.GONE);
		view.findViewById(R.id.btn_search).setVisibility(View.GONE);
		view.findViewById(R.id.btn_add_contact).setVisibility(View.GONE);
		view.findViewById(R.id.contact_search_layout).setVisibility(
				View.VISIBLE);
	}
}
