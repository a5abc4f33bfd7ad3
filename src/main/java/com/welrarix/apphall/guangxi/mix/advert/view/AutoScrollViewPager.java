/*
 * Advances the pager on a main-thread Handler: startAutoScroll posts one Runnable, which turns one
 * page with animation and reposts itself until stopAutoScroll clears the flag and removes it.
 */
package com.welrarix.apphall.guangxi.mix.advert.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that turns to the next page every interval milliseconds while auto scroll is on
 * (the banner).
 */
public class AutoScrollViewPager extends ViewPager {

	private long interval = 1500;
	private boolean autoScroll;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			if (!autoScroll) {
				return;
			}
			// With one page or no adapter nothing turns, but the loop keeps reposting.
			if (getAdapter() != null && getAdapter().getCount() > 1) {
				// E.g. with 4 pages, page 3 goes to (3 + 1) % 4 = 0.
				setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
			}
			handler.postDelayed(this, interval);
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void startAutoScroll() {
		autoScroll = true;
		// Removing first keeps a repeated start from queuing a second loop.
		handler.removeCallbacks(next);
		handler.postDelayed(next, interval);
	}

	public void stopAutoScroll() {
		autoScroll = false;
		handler.removeCallbacks(next);
	}

	@Override
	protected void onDetachedFromWindow() {
		// autoScroll stays true here, so after reattaching the loop resumes only on a new
		// startAutoScroll.
		handler.removeCallbacks(next);
		super.onDetachedFromWindow();
	}
}
