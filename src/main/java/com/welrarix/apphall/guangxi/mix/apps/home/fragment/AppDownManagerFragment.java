/*
 * Shows two tabs of subscribed apps (already subscribed and subscribing) in a CustomViewPager with
 * a TabPageIndicator, opening on the second tab. The page fragments are captured by the adapter
 * and refreshed when their tab is selected or when a singleton reports a change. DataChanger
 * download changes refresh both pages, while APKDataChanger changes refresh only the
 * already-subscribed page. Both observers are added in onCreate and removed in onDestroy.
 */
package com.welrarix.apphall.guangxi.mix.apps.home.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKDataChanger;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKWatcher;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.fragment.AlreadSubAppFragment;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.fragment.SubingAppFragment;
import com.welrarix.apphall.guangxi.mix.apps.view.CustomViewPager;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DataChanger;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.Watcher;
import com.welrarix.commonui.indicator.view.TabPageIndicator;
import com.chinamobile.gz.mobileom.R;

public class AppDownManagerFragment extends Fragment {
	private Activity context;

	private int currIndex = 0;
	
	private CustomViewPager pager;
	
	/**
	 * Null until the adapter creates or restores the page; every caller checks for null.
	 */
	private AlreadSubAppFragment asf = null;
	private SubingAppFragment saf = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		DataChanger.getInstance().addObserver(watcher);
		APKDataChanger.getInstance().addObserver(apkwatcher);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.appsubscribe_fragmentmain,
				container, false);

		MyFramentAdapter adapter = new MyFramentAdapter(
				getChildFragmentManager());

		pager = (CustomViewPager) layout.findViewById(R.id.pager);
		pager.setAdapter(adapter);
		// With only two pages, a limit of 2 keeps both alive, so asf and saf keep pointing at live
		// fragments.
		pager.setOffscreenPageLimit(2);

		TabPageIndicator indicator = (TabPageIndicator) layout
				.findViewById(R.id.indicator);

		indicator.setViewPager(pager);
		// The view opens on the subscribing tab, index 1, not on index 0.
		indicator.setCurrentItem(1);
		indicator.setOnPageChangeListener(new MyOnPageChangeListener());

		return layout;
	}

	public class MyOnPageChangeListener implements OnPageChangeListener {
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {

			// Selecting a tab refreshes only that tab's fragment, and only once its list adapter
			// exists.
			currIndex = arg0;

			switch (currIndex) {
			case 0:
				if (asf != null && asf.getRecAppListAdapter() != null) {
					asf.dataRefresh();
				}
				break;
			case 1:
				if (saf != null && saf.getRecAppListAdapter() != null) {
					saf.dataRefresh();
				}
				break;
			}
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	}

	class MyFramentAdapter extends FragmentPagerAdapter {
		private FragmentManager fm;

		public MyFramentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			switch (position) {
			case 0:
				// getItem runs only when the FragmentManager has no fragment for the position, so
				// the fields are also set in instantiateItem; the watchers and page listener
				// null-check them.
				asf = AlreadSubAppFragment.newInstance(position);
				return asf;
			case 1:
				saf = SubingAppFragment.newInstance(position);
				return saf;
			}
			return null;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The restored fragment replaces any reference taken in getItem, so the fields follow
			// the fragment the pager shows.
			Object item = super.instantiateItem(container, position);
			if (position == 0) {
				asf = (AlreadSubAppFragment) item;
			} else if (position == 1) {
				saf = (SubingAppFragment) item;
			}
			return item;
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			return getResources().getString(CONTENT[position]);
		}

		@Override
		public int getCount() {
			return CONTENT.length;
		}

		@Override
		public int getItemPosition(Object object) {
			// Every page is rebuilt on notifyDataSetChanged.
			return POSITION_NONE;
		}
	}

	/**
	 * May fire before the pages exist, since it is registered in onCreate; the null checks then
	 * skip the refresh.
	 */
	private Watcher watcher = new Watcher() {
		
		@Override
		public void ontifyDownloadDataChange() {

			if (asf != null && asf.getRecAppListAdapter() != null) {
				asf.dataRefresh();
			}
			if (saf != null && saf.getRecAppListAdapter() != null) {
				saf.dataRefresh();
			}
		}
	};
	
	/**
	 * APK changes affect only the already-subscribed list, so saf is not refreshed here.
	 */
	private APKWatcher apkwatcher =  new APKWatcher() {
		
		@Override
		public void ontifyDownloadDataChange() {
			if (asf != null && asf.getRecAppListAdapter() != null) {
				asf.dataRefresh();
			}
		}
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public void onDestroy() {
		// Both observers are removed so neither singleton keeps calling this destroyed fragment.
		DataChanger.getInstance().deleteObserver(watcher);
		APKDataChanger.getInstance().deleteObserver(apkwatcher);
		super.onDestroy();

	}

	/**
	 * Holds the tab titles in page order; its length of 2 is the page count.
	 */
	private static final int[] CONTENT = new int[] { R.string.appalreadsub, R.string.appsubing};

}
