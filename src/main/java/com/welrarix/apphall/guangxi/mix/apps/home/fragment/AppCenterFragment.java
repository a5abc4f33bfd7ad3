/*
 * Shows a three-tab app center (recommend, category, ranking) in a ViewPager driven by a
 * TabPageIndicator, and keeps live references to the page fragments so that it can refresh their
 * list adapters. A refresh runs when the view is built, when a tab is selected, when the fragment
 * is shown again, and whenever DataChanger reports a download change through the watcher
 * registered in onCreate and removed in onDestroy. Each refresh also counts downloads not yet in
 * the SUCCESS state and, if a badge is set, shows that count or hides the badge.
 */
package com.welrarix.apphall.guangxi.mix.apps.home.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrarix.android.app.base.fragment.BaseBmdpFragment;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.fragment.CategoryAppFragment;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.fragment.EvaluationFragment;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.fragment.RankingListAppFragment;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.fragment.RecommendAppFragment;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.fragment.SubscribeRankFragment;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.fragment.UseRankFragment;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DataChanger;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadInfo;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadManager;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadService;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.Watcher;
import com.welrarix.commonui.indicator.view.TabPageIndicator;
import com.chinamobile.gz.mobileom.R;
import com.lidroid.xutils.http.HttpHandler;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;
import java.util.List;

public class AppCenterFragment extends BaseBmdpFragment {
	private Activity activityContext;
	private boolean isRequesting = false;
	private ViewPager pager;
	
	/**
	 * Set by the pager adapter, null until the matching page exists, so every use is null-checked.
	 */
	private RecommendAppFragment raf;
	private CategoryAppFragment caf;
	private RankingListAppFragment rlaf;
	
	private DownloadManager downloadManager;
	
	private BadgeView badge ;
	
	/**
	 * Order gives tab order and titles, and its length is the page count returned by the adapter.
	 */
	private static final int[] CONTENT = new int[] { R.string.appcenter_recommend_app, R.string.appcenter_classify_app,
		R.string.appcenter_ranking_app};
	private int currIndex = 1;
	@Override
	protected int setMainView() {
		return 0;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before any view exists, so a download change can call dataRefresh before
		// onCreateView; dataRefresh copes with null fragments and a null downloadManager.
		DataChanger.getInstance().addObserver(watcher);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.appcenter_main, container,
				false);
		isRequesting = false;
		// activityContext is set in onAttach, which the fragment lifecycle runs before
		// onCreateView.
		downloadManager = DownloadService.getDownloadManager(activityContext);
		
		MyFramentAdapter adapter = new MyFramentAdapter(
				getChildFragmentManager());

		pager = (ViewPager) layout.findViewById(R.id.pager);
		pager.setAdapter(adapter);
		// A limit of 3 covers every page of the three, so none is destroyed while swiping and the
		// fragment fields stay valid.
		pager.setOffscreenPageLimit(3);

		TabPageIndicator indicator = (TabPageIndicator) layout
				.findViewById(R.id.indicator);
		
		indicator.setViewPager(pager);
		indicator.setOnPageChangeListener(new MyOnPageChangeListener());
		
		// The first refresh also sets the badge for downloads that already exist.
		dataRefresh();
		return layout;
	}

	public class MyOnPageChangeListener implements OnPageChangeListener {
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}
		@Override
		public void onPageSelected(int arg0) {
			// Only the recommend and ranking pages are refreshed on selection; index 1 (category)
			// has no download-driven list here.
			currIndex = arg0;
			switch (currIndex) {
			case 0:
				if (raf != null && raf.getRecAppListAdapter() != null) {
					raf.refreshAdapter();
				}
				break;
			case 1:
				break;
			case 2:
				// The ranking page holds its own sub-tabs; only the one returned by getCurrent is
				// refreshed, and it must be one of the three listed types.
				if (rlaf != null && rlaf.getCurrent() != null) {
					if(rlaf.getCurrent() instanceof SubscribeRankFragment){
						SubscribeRankFragment srf = (SubscribeRankFragment)rlaf.getCurrent();
						if( srf.getRecAppListAdapter() != null )
							srf.refreshAdapter();
						}else if(rlaf.getCurrent() instanceof UseRankFragment){
						UseRankFragment srf = (UseRankFragment)rlaf.getCurrent();
						if( srf.getRecAppListAdapter() != null )
							srf.refreshAdapter();
					}else if(rlaf.getCurrent() instanceof EvaluationFragment){
						EvaluationFragment srf = (EvaluationFragment)rlaf.getCurrent();
						if( srf.getRecAppListAdapter() != null )
							srf.refreshAdapter();
					}
				}
				break;
			}
		}
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		activityContext = activity;
	}

	@Override
	public void onDestroy() {
		// Pairs with addObserver in onCreate so the singleton stops calling into a destroyed
		// fragment.
		DataChanger.getInstance().deleteObserver(watcher);
		super.onDestroy();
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
				// the fields are also set in instantiateItem; every caller null-checks them.
				raf = RecommendAppFragment.newInstance(position);
				return raf;
			case 1:
				caf = CategoryAppFragment.newInstance(position);
				return caf;
			case 2:
			rlaf = RankingListAppFragment.newInstance(position);
			return rlaf;
			}
			return null;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// After a restore the FragmentManager returns the existing fragment without calling
			// getItem, so the fields are refreshed here from whatever it returns.
			Object item = super.instantiateItem(container, position);
			if (position == 0) {
				raf = (RecommendAppFragment) item;
			} else if (position == 1) {
				caf = (CategoryAppFragment) item;
			} else if (position == 2) {
				rlaf = (RankingListAppFragment) item;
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
			// POSITION_NONE makes notifyDataSetChanged treat every page as removed and rebuild it.
			return POSITION_NONE;
		}
	}

	/**
	 * Stops the pages' pending work; the ranking page cancels across its sub-tabs via cancelAll.
	 */
	public void cancelAllTask() {
		if ( raf != null ) {
			raf.cancel();
		}
		if ( caf != null ) {
			caf.cancel();
		}
		
		if ( rlaf != null ) {
			rlaf.cancelAll();
		}
	}

	private Watcher watcher = new Watcher() {
		
		@Override
		public void ontifyDownloadDataChange() {
			dataRefresh();
		}
	};
	
	/**
	 * Uses the same adapter checks as onPageSelected, but refreshes the recommend and ranking
	 * pages together regardless of the selected tab.
	 */
	public void dataRefresh() {

			if (raf != null && raf.getRecAppListAdapter() != null) {
				raf.refreshAdapter();
			}

			if (rlaf != null && rlaf.getCurrent() != null) {
				if(rlaf.getCurrent() instanceof SubscribeRankFragment){
					SubscribeRankFragment srf = (SubscribeRankFragment)rlaf.getCurrent();
					if( srf.getRecAppListAdapter() != null )
						srf.refreshAdapter();
					}else if(rlaf.getCurrent() instanceof UseRankFragment){
					UseRankFragment srf = (UseRankFragment)rlaf.getCurrent();
					if( srf.getRecAppListAdapter() != null )
						srf.refreshAdapter();
				}else if(rlaf.getCurrent() instanceof EvaluationFragment){
					EvaluationFragment srf = (EvaluationFragment)rlaf.getCurrent();
					if( srf.getRecAppListAdapter() != null )
						srf.refreshAdapter();
				}
			}
		
		// Count the downloads that have not finished yet for the badge
		List<DownloadInfo> response = new ArrayList<DownloadInfo>();
		
		// Covers a watcher call that arrives before onCreateView has fetched the manager.
		if( downloadManager == null)
			downloadManager = DownloadService.getDownloadManager(activityContext);
		
		List<DownloadInfo> downlist = downloadManager.getDownloadInfoList();
		for( int i = 0;i < downlist.size();i++ ){
			DownloadInfo info = downlist.get(i);
			// Example: three downloads, one in SUCCESS, leave two entries, so the badge reads "2".
			if( info.getState() != HttpHandler.State.SUCCESS ){
				response.add(info);
			}
		}

		int downcount =  response.isEmpty() ? 0 : response.size();
		
		// A count of 0, including an empty download list, hides the badge.
		if( badge != null ){
			if( downcount > 0){
				badge.setText(String.valueOf(downcount));
				badge.show();
			}else{
				badge.hide();
			}
		}
		
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Refreshes on each show so that changes made while hidden reach the lists and the badge.
		if( !hidden ){
			dataRefresh();
		}
	}
}
