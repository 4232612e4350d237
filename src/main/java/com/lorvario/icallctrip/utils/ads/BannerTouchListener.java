package com.lorvario.icallctrip.utils.ads;

import android.view.MotionEvent;
import android.view.View;

 class BannerTouchListener
		implements android.view.View.OnTouchListener
	{
		BannerTouchListener(BannerCarousel carousel)
		{
			this.carousel = carousel;
		}

		public boolean onTouch(View v, MotionEvent event)
		{
			// Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. Automatic paging
			// stays off while a finger is down.
			if (event.getAction() == 0)
				carousel.autoScrollEnabled = false;
			else
			if (event.getAction() == 1 || event.getAction() == 3)
			{
				carousel.autoScrollEnabled = true;
				carousel.lastTouchTime = System.currentTimeMillis();
			}
			// Returning false leaves the event to the ViewPager, so swiping still works.
			return false;
		}

		final BannerCarousel carousel;
	}
