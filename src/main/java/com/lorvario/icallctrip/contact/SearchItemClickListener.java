/*
 * Item-click callback on the search results list; it does nothing, and search rows react through
 * the click listeners ContactListAdapter sets on them.
 */
package com.lorvario.icallctrip.contact;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener{

	final ContactActivity activity;
	
	SearchItemClickListener(ContactActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

}
