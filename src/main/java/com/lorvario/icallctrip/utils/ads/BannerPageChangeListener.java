/*
 * Copies each newly selected page position into the carousel's currentIndex, so the scroll thread
 * advances from the page the user swiped to. Scroll progress and state changes are ignored.
 */
package com.lorvario.icallctrip.utils.ads;

import android.support.v4.view.ViewPager;

 class BannerPageChangeListener
		implements ViewPager.OnPageChangeListener
	{
		BannerPageChangeListener(BannerCarousel carousel)
		{
			this.carousel = carousel;
		}

		public void onPageSelected(int position)
		{
			carousel.currentIndex = position;
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{
		}

		public void onPageScrollStateChanged(int state)
		{
		}

		final BannerCarousel carousel;
	}
