/*
 * Click listener that closes the edit-info screen by finishing the activity it holds.
 */
package com.lorvario.icallctrip.login;

import android.view.View;

class EditInfoBackListener implements View.OnClickListener
{
	final EditInfoActivity activity;

	EditInfoBackListener(EditInfoActivity editInfoActivity)
	{
		activity = editInfoActivity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
