/*
 * Timer task that posts the activity's current countdown value to its handler as the message code
 * and then decrements it, so a count of 3 sends 3 and leaves 2.
 */
package com.lorvario.icallctrip.login;

import java.util.TimerTask;

class CountdownTask extends TimerTask
{
		final RegisterActivity activity;
		CountdownTask(RegisterActivity registerActivity)
		{
			super();
			activity = registerActivity;
		}

		@Override
		public void run()
		{
			activity.countdownHandler.sendEmptyMessage(activity.countdown--);
		}
	}
