/*
 * Click listener that closes the find-password screen by finishing the activity it holds.
 */
package com.lorvario.icallctrip.login;

import android.view.View;

class FindPasswordBackListener implements View.OnClickListener
{
	final FindPassWordActivity activity;
	FindPasswordBackListener(FindPassWordActivity findPassWordActivity)
	{
		activity = findPassWordActivity;
	}
	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
