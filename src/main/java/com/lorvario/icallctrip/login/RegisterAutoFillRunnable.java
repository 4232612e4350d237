package com.lorvario.icallctrip.login;

import android.text.TextUtils;

import com.lorvario.icallctrip.net.ApiClient;
import com.lorvario.icallctrip.utils.DesCipher;

class RegisterAutoFillRunnable implements Runnable {
		final RegisterActivity.AutoFillHandler registerHandler;

		RegisterAutoFillRunnable(RegisterActivity.AutoFillHandler autoFillHandler)
		{
			super();
			registerHandler = autoFillHandler;
		}
	
		@Override
		public void run()
		{
			if (TextUtils.isEmpty(registerHandler.activity.codeEdit.getText().toString()))
			{
				try
				{
					ApiClient.fetchVerifyCode(registerHandler.activity, DesCipher.encrypt("" + registerHandler.activity.phoneEdit.getText().toString()), registerHandler.activity.resultHandler);
				} catch (Exception e2)
				{
					e2.printStackTrace();
				}
			}
		}
	}
