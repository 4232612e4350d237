/*
 * Click listener that closes the service screen by finishing the activity it holds.
 */
package com.lorvario.icallctrip.login;

import android.view.View;

class ServiceBackListener implements View.OnClickListener
{
	final ServiceActivity activity;

	ServiceBackListener(ServiceActivity serviceActivity)
	{
		activity = serviceActivity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
