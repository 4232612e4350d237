/*
 * Receives the ticks posted by CountdownTask, where msg.what is the remaining count. A non-zero
 * tick shows that number on the get-code button. Zero re-enables the button, optionally calls
 * onCountdownFinished, restores the label and cancels the timer.
 */
package com.lorvario.icallctrip.login;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.R;

class RegisterCountdownHandler extends Handler
{
		final RegisterActivity activity;

		RegisterCountdownHandler(RegisterActivity registerActivity)
		{
			activity = registerActivity;
		}

		@Override
		public void handleMessage(Message msg)
		{
			if (msg.what == 0)
			{
				activity.getCodeButton.setEnabled(true);
				if (activity.countdownCallbackEnabled)
					activity.onCountdownFinished();
				activity.getCodeButton.setText(activity.getString(R.string.register_get_code));
				// Cancelling stops further ticks; without it, negative counts would keep arriving
				// and be shown as the button text.
				activity.timer.cancel();

			} else
			{
				activity.getCodeButton.setText(msg.what + "");
			}
		}
	}
