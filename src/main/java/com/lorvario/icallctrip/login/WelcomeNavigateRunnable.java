/*
 * Runnable that calls navigate() on the welcome activity it holds, so the call can be posted or
 * delayed.
 */
package com.lorvario.icallctrip.login;

class WelcomeNavigateRunnable implements Runnable
{
		final WelcomeActivity activity;
		WelcomeNavigateRunnable(WelcomeActivity welcomeActivity)
		{
			super();
			activity = welcomeActivity;
		}

		@Override
		public void run()
		{
			activity.navigate();
		}
	}
