/*
 * Runnable that asks the server for the verification code of the entered phone number, but only
 * while the code field is still empty. It encrypts the number with DesCipher and passes the
 * activity's result handler to receive the reply.
 */
package com.lorvario.icallctrip.login;

import android.text.TextUtils;

import com.lorvario.icallctrip.net.ApiClient;
import com.lorvario.icallctrip.utils.DesCipher;

class RegisterAutoFillRunnable implements Runnable {
		final RegisterActivity.AutoFillHandler autoFillHandler;

		RegisterAutoFillRunnable(RegisterActivity.AutoFillHandler autoFillHandler)
		{
			super();
			this.autoFillHandler = autoFillHandler;
		}
	
		@Override
		public void run()
		{
			// The empty check keeps a code that was typed or already filled in from being
			// overwritten.
			if (TextUtils.isEmpty(autoFillHandler.activity.codeEdit.getText().toString()))
			{
				try
				{
					// Exceptions from encryption or from the request call are printed and ignored.
					ApiClient.fetchVerifyCode(autoFillHandler.activity, DesCipher.encrypt("" + autoFillHandler.activity.phoneEdit.getText().toString()), autoFillHandler.activity.resultHandler);
				} catch (Exception e2)
				{
					e2.printStackTrace();
				}
			}
		}
	}
