package com.chinamobile.gz.mobileom.wos.base;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;

import com.chinamobile.gz.mobileom.mainpage.netsubject.uitls.RegionMappingUtils;
import com.chinamobile.gz.mobileom.wos.module.adapter.CHScrollViewListener;
import com.chinamobile.gz.mobileom.wos.po.Constant;
import com.chinamobile.gz.mobileom.wos.util.CommonLog;
import com.chinamobile.gz.mobileom.wos.widget.CHScrollView;
import com.welrarix.android.cptr.PtrClassicFrameLayout;
import com.welrarix.std.mobileom.util.DatabaseUtility;
import com.welrarix.std.mobileom.util.po.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A city statistics page of FaultMainActivity: a pull-to-refresh table whose header and rows
 * scroll sideways together (as WosBaseActivity links them for activities), a chart, a time label
 * and a region label.
 */
public abstract class FaultBaseFragment extends Fragment implements CHScrollViewListener {

	protected View mView;
	protected CHScrollView head;
	protected PtrClassicFrameLayout ptrClassicFrameLayout;
	protected ListView listView;
	protected TextView timeTv, regionTv;
	protected boolean isRequesting = false;
	protected boolean isShowing = false;
	protected Context context;
	protected Activity activity;
	protected Context appContext;
	protected CommonLog log = new CommonLog();
	protected User user;
	/**
	 * The user's region id (Share "regionInfo") to the statistics area id whose cities the pages
	 * show; area "2513" (or none) shows all cities.
	 */
	protected Map<String, String> regionToArea = new HashMap<>();

	public HorizontalScrollView mTouchView;
	protected List<CHScrollView> mHScrollViews = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		context = activity;
		appContext = activity.getApplicationContext();
		user = Constant.getInstance().getUser();
		// The statistics areas are the EOMS areas (table mobile_eoms_area); a region and an area of
		// the same name are the same city.
		DatabaseUtility db = new DatabaseUtility(appContext);
		Cursor cursor = null;
		try {
			db.open();
			cursor = db.select("select areaId, areaName from mobile_eoms_area");
			while (cursor != null && cursor.moveToNext()) {
				String regionId = RegionMappingUtils.getRegionId(cursor.getString(1));
				if (regionId != null) {
					regionToArea.put(regionId, cursor.getString(0));
				}
			}
		} catch (Exception e) {
			log.i("no area table: " + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
	}

	protected View findViewById(int id) {
		return mView.findViewById(id);
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		for (CHScrollView scrollView : mHScrollViews) {
			// the touched view is moving already
			if (mTouchView != scrollView) {
				scrollView.smoothScrollTo(l, t);
			}
		}
	}

	/**
	 * Registers a horizontal scroller so it scrolls with the others. A new view first takes the
	 * offset of the last registered one, so rows inflated after a scroll line up with the header.
	 */
	@Override
	public void addView(final CHScrollView sView) {
		sView.setActivity(this);
		if (!mHScrollViews.isEmpty()) {
			final int scrollX = mHScrollViews.get(mHScrollViews.size() - 1).getScrollX();
			if (scrollX != 0) {
				sView.post(new Runnable() {
					@Override
					public void run() {
						sView.scrollTo(scrollX, 0);
					}
				});
			}
		}
		mHScrollViews.add(sView);
	}

	@Override
	public void onStart() {
		super.onStart();
		isShowing = true;
	}

	@Override
	public void onStop() {
		super.onStop();
		isShowing = false;
	}

	/** Sets the statistics period (start and end) to the one the next request asks for. */
	protected abstract void refreshTime();
}
