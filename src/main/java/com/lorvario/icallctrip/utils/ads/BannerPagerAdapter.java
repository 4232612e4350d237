/*
 * Exposes the carousel's bannerViews as pager pages. The count is the list size. instantiateItem
 * adds the view at a position and returns that same view as the page key, which is why
 * isViewFromObject compares by identity. destroyItem removes the view again.
 */
package com.lorvario.icallctrip.utils.ads;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

 class BannerPagerAdapter extends PagerAdapter
	{

		public int getCount()
		{
			return carousel.bannerViews.size();
		}

		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}

		public void destroyItem(View container, int position, Object object)
		{
			((ViewPager) container).removeView((View) carousel.bannerViews.get(position));
		}

		public Object instantiateItem(View container, int position)
		{
			((ViewPager) container).addView((View) carousel.bannerViews.get(position));
			return carousel.bannerViews.get(position);
		}

		final BannerCarousel carousel;

		BannerPagerAdapter(BannerCarousel carousel)
		{
			super();
			this.carousel = carousel;
		}
	}
