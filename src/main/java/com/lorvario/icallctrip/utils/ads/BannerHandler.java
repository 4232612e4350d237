/*
 * On every message, whatever it holds, moves the carousel's pager to its currentIndex on the
 * handler's looper.
 */
package com.lorvario.icallctrip.utils.ads;

import android.os.Handler;
import android.os.Message;

 class BannerHandler extends Handler
	{
		BannerHandler(BannerCarousel carousel)
		{
			this.carousel = carousel;
		}

		public void handleMessage(Message msg)
		{
			carousel.viewPager.setCurrentItem(carousel.currentIndex);
		}

		final BannerCarousel carousel;
	}
