package com.chinamobile.gz.mobileom.wos.base;

import android.widget.ListView;
import android.widget.TextView;

import com.chinamobile.gz.mobileom.wos.widget.CHScrollView;
import com.welrarix.android.cptr.PtrClassicFrameLayout;

/**
 * A county statistics screen: a pull-to-refresh table whose header and rows scroll sideways
 * together, a time label and a region label.
 */
public abstract class FaultBaseActivity extends WosBaseActivity {

	protected CHScrollView head;
	protected PtrClassicFrameLayout ptrClassicFrameLayout;
	protected ListView listView;
	protected TextView timeTv, regionTv;

	/**
	 * Registers a horizontal scroller so it scrolls with the others. A new view first takes the
	 * offset of the last registered one, so rows inflated after a scroll line up with the header.
	 */
	@Override
	public void addView(final CHScrollView sView) {
		sView.setActivity(this);
		if (!mHScrollViews.isEmpty()) {
			final int scrollX = mHScrollViews.get(mHScrollViews.size() - 1).getScrollX();
			if (scrollX != 0 && listView != null) {
				listView.post(new Runnable() {
					@Override
					public void run() {
						sView.scrollTo(scrollX, 0);
					}
				});
			}
		}
		mHScrollViews.add(sView);
	}

	/** Sets the statistics period (start and end) to the one the next request asks for. */
	protected abstract void refreshTime();
}
