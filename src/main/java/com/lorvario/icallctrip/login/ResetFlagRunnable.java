/*
 * Runnable that clears recentlyRequested on the activity reached through the given
 * FindPasswordResultHandler. This ends the period that handler starts after a successful request.
 */
package com.lorvario.icallctrip.login;

class ResetFlagRunnable implements Runnable
{
				final FindPasswordResultHandler resultHandler;
				
				ResetFlagRunnable(FindPasswordResultHandler findpasswordresulthandler)
				{
					super();
					resultHandler = findpasswordresulthandler;
				}
				@Override
				public void run()
				{
					resultHandler.activity.recentlyRequested = false;
				}
			
}
