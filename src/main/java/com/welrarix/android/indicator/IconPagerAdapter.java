package com.welrarix.android.indicator;

/**
 * Maps each page index to a drawable resource id. getCount matches PagerAdapter, so one class can
 * implement both.
 */
public interface IconPagerAdapter {
	/**
	 * Get icon representing the page at {@code index} in the adapter.
	 */
	int getIconResId(int index);

	// From PagerAdapter
	/**
	 * Return the number of views available.
	 */
	int getCount();
}
