/*
 * Turns a ViewPager into an auto-advancing banner. setupViews sets an adapter and page-change and
 * touch listeners that share this object's fields. It then starts a thread that advances
 * currentIndex every 5 seconds, wrapping to 0, and messages BannerHandler to move the pager.
 * Touches pause advancing, and the page-change listener copies swipes into currentIndex, so
 * advancing resumes from the page shown. Pages are the TextViews in bannerViews, each painted with
 * the background of the ad at its index.
 */
package com.lorvario.icallctrip.utils.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public class BannerCarousel {

	private Context context;
	private ArrayList<AdItem> ads;
	ArrayList<TextView> bannerViews;

	ViewPager viewPager;
	/**
	 * Index of the page to show. The scroll thread and the page-change listener write it, and the
	 * handler reads it.
	 */
	int currentIndex = 0;
	private boolean updating = false;

	long lastTouchTime = 0;
	boolean autoScrollEnabled = true;

	/**
	 * Built together with the object, so messages run on the looper of the thread that constructs
	 * the carousel.
	 */
	private Handler handler = new BannerHandler(this);
	private Thread autoScrollThread;

	public BannerCarousel(Context context,
			ArrayList<AdItem> ads,
			ViewPager viewPager) {
		super();
		this.context = context;
		this.ads = ads;
		this.viewPager = viewPager;

		setupViews();
	}
	@SuppressLint("NewApi")
	public void setupViews() {
		LayoutInflater.from(context);
        // 滚动条内容的控件列表
        bannerViews = new ArrayList<TextView>();
        int bannerCount = ads.size();
		for (int i = 0; i < bannerCount; i++) {
			AdItem item = ads.get(i);
		}

		BannerPagerAdapter adapter = new BannerPagerAdapter(this);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new BannerPageChangeListener(this));
		viewPager.setCurrentItem(currentIndex);
		viewPager.setOnTouchListener(new BannerTouchListener(this));
		updateBackgrounds();

		autoScrollThread = new AutoScrollThread();
		autoScrollThread.start();
		// Paging stops when the pager leaves its window and starts again when it comes back.
		viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				if (autoScrollThread == null) {
					autoScrollThread = new AutoScrollThread();
					autoScrollThread.start();
				}
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				autoScrollThread.interrupt();
				autoScrollThread = null;
			}
		});

	}

	@SuppressLint("NewApi")
	public void updateBackgrounds() {
		// The flag keeps a nested call from starting a second pass. Pages whose text is empty keep
		// their background.
		if (!updating) {
			updating = true;
			int bannerCount = bannerViews.size();
			for (int i = 0; i < bannerCount; i++) {
				TextView vBanner = bannerViews.get(i);
				// 控件包含文字时设置广告背景
				if (!vBanner.getText().equals("")) {
					AdItem item = ads.get(i);
					vBanner.setBackgroundResource(ads.get(i).getImageRes());
				}
			}

			viewPager.getAdapter().notifyDataSetChanged();
			updating = false;
		}
	}

	// 每5秒翻到下一页；触摸中或松开后3秒内不翻页
	private class AutoScrollThread extends Thread {

		@Override
		public void run() {
			while (true) {
				try {
					// Interrupting the thread ends this sleep and the thread returns, which is how
					// a detach stops it.
					sleep(5000);
				} catch (InterruptedException e) {
					return;
				}
				if (autoScrollEnabled && (System.currentTimeMillis() - lastTouchTime) > 3000) {
					// With 3 ads the index runs 0, 1, 2, then back to 0. With one ad it stays at
					// 0.
					if (currentIndex >= ads.size() - 1) {
						currentIndex = 0;
					} else {
						currentIndex++;
					}
					handler.sendEmptyMessage(0);
				}
			}
		}
	}
}
