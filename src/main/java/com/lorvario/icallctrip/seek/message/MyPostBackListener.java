/*
 * Click listener that pops the fragment back stack, returning from the my-posts screen to the
 * fragment shown before it.
 */
package com.lorvario.icallctrip.seek.message;

import android.view.View;

class MyPostBackListener implements View.OnClickListener {
	
	final MyPostFragment fragment;
	
	MyPostBackListener(MyPostFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.getFragmentManager().popBackStack();
	}
}
