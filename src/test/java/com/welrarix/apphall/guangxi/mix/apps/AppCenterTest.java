package com.welrarix.apphall.guangxi.mix.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ListView;

import com.chinamobile.gz.mobileom.R;
import com.welrarix.apphall.guangxi.mix.AppHallTestSupport;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.AppCenterSearch;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.CategoryAppListActivity;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.fragment.CategoryAppFragment;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.fragment.RankingListAppFragment;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.fragment.RecommendAppFragment;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.fragment.SubscribeRankFragment;
import com.welrarix.apphall.guangxi.mix.apps.home.fragment.AppCenterFragment;
import com.welrarix.bmdp.domain.app.PageAppResponse;
import com.welrarix.standin.backend.StandInBackend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppCenterTest {

	@Rule
	public StandInBackend backend = new StandInBackend("backend/apphall");

	@Before
	public void setUp() {
		AppHallTestSupport.logIn();
	}

	/** 应用中心 tab: the recommended apps of the server fill the first page. */
	@Test
	public void recommendPageListsTheServersApps() throws Exception {
		final AppCenterFragment center = new AppCenterFragment();
		AppHallTestSupport.host(center);
		List<Object> rows = recommendRows(center);
		assertEquals("网络巡检", ((PageAppResponse) rows.get(0)).getAppName());
		assertEquals("资源查询", ((PageAppResponse) rows.get(1)).getAppName());
		// the ranking page loads at the same time: its task ends in this test
		waitForRanking(page(center, RankingListAppFragment.class));
	}

	/** The rows of the recommended page, once the server's two apps are in. */
	private static List<Object> recommendRows(final AppCenterFragment center) throws Exception {
		final ListView[] list = new ListView[1];
		AppHallTestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				for (Fragment page : center.getChildFragmentManager().getFragments()) {
					if (page instanceof RecommendAppFragment && page.getView() != null) {
						list[0] = (ListView) page.getView().findViewById(R.id.appcenter_listmain);
					}
				}
				return list[0] != null && list[0].getAdapter() != null && AppHallTestSupport.rows(list[0]).size() == 2;
			}
		});
		return AppHallTestSupport.rows(list[0]);
	}

	/** 分类: the categories of the server; a category opens the list of its apps. */
	@Test
	public void categoryOpensItsApps() throws Exception {
		AppCenterFragment center = new AppCenterFragment();
		AppHallTestSupport.HostActivity host = AppHallTestSupport.host(center);
		CategoryAppFragment categories = page(center, CategoryAppFragment.class);
		// The user turns to the 分类 page.
		((ViewPager) center.getView().findViewById(R.id.pager)).setCurrentItem(1);
		final ListView list = (ListView) categories.getView().findViewById(R.id.appcenter_listmain);
		AppHallTestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppHallTestSupport.rows(list).size() == 2;
			}
		});
		list.performItemClick(null, 2, 2);
		Intent open = Shadows.shadowOf(host).getNextStartedActivity();
		assertEquals("8", open.getStringExtra("groupId"));

		CategoryAppListActivity apps = Robolectric.buildActivity(CategoryAppListActivity.class, open).setup().get();
		final ListView appList = (ListView) apps.findViewById(R.id.appcenter_listmain);
		AppHallTestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppHallTestSupport.rows(appList).size() == 1;
			}
		});
		assertEquals("资源查询", ((PageAppResponse) AppHallTestSupport.rows(appList).get(0)).getAppName());
		assertEquals("资源", ((TextView) apps.findViewById(R.id.appcenter_ab_title)).getText().toString());
		// the recommended and ranking pages loaded at the same time: their tasks end in this test
		recommendRows(center);
		waitForRanking(page(center, RankingListAppFragment.class));
	}

	/** 排行: the ranking page opens on 下载排行 with the server's apps. */
	@Test
	public void rankingOpensOnDownloadRanking() throws Exception {
		AppCenterFragment center = new AppCenterFragment();
		AppHallTestSupport.host(center);
		final RankingListAppFragment ranking = page(center, RankingListAppFragment.class);
		((ViewPager) center.getView().findViewById(R.id.pager)).setCurrentItem(2);
		assertTrue(((RadioButton) ranking.getView().findViewById(R.id.button1)).isChecked());
		waitForRanking(ranking);
		// the recommended page loaded at the same time: its task ends in this test
		recommendRows(center);
	}

	/** Waits until the ranking page (loaded with the other pages) shows the server's two apps. */
	private static void waitForRanking(final RankingListAppFragment ranking) throws Exception {
		final ListView[] list = new ListView[1];
		AppHallTestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				if (!(ranking.getCurrent() instanceof SubscribeRankFragment) || ranking.getCurrent().getView() == null) {
					return false;
				}
				list[0] = (ListView) ranking.getCurrent().getView().findViewById(R.id.appcenter_listmain);
				return AppHallTestSupport.rows(list[0]).size() == 2;
			}
		});
	}

	/** 搜索: the apps whose name matches; a second search replaces the rows of the first. */
	@Test
	public void searchShowsMatchingAppsAndReplacesEarlierResults() throws Exception {
		AppCenterSearch search = Robolectric.buildActivity(AppCenterSearch.class).setup().get();
		((EditText) search.findViewById(R.id.etSearch)).setText("巡检");
		final ListView list = (ListView) search.findViewById(R.id.appcenter_listmain);
		for (int i = 0; i < 2; i++) {
			search.findViewById(R.id.appcenter_search_btn).performClick();
			AppHallTestSupport.waitFor(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return AppHallTestSupport.rows(list).size() == 1;
				}
			});
		}
		assertEquals("网络巡检", ((PageAppResponse) AppHallTestSupport.rows(list).get(0)).getAppName());
		assertEquals(View.GONE, search.findViewById(R.id.blank_page).getVisibility());
		// The rows are on screen, not only in the adapter.
		assertTrue(list.isShown() && list.getHeight() > 0);
	}

	private static <T extends Fragment> T page(final AppCenterFragment center, final Class<T> type) throws Exception {
		AppHallTestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				for (Fragment page : center.getChildFragmentManager().getFragments()) {
					if (type.isInstance(page) && page.getView() != null) {
						return true;
					}
				}
				return false;
			}
		});
		for (Fragment page : center.getChildFragmentManager().getFragments()) {
			if (type.isInstance(page)) {
				return type.cast(page);
			}
		}
		return null;
	}
}
