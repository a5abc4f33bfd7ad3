package com.welrarix.apphall.guangxi.mix.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ListView;

import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.Screens;
import com.welrarix.apphall.guangxi.mix.AppHallTestSupport;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.AppCenterFragmentActivity;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.AppCenterSearch;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.AppDetail;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.AppDownManagerFragmentActivity;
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
import org.robolectric.android.controller.ActivityController;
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

	/** 应用中心 tab: the recommended apps of the server fill the first page; a tap on an app's row opens its detail. */
	@Test
	public void recommendPageListsTheServersApps() throws Exception {
		final AppCenterFragment center = new AppCenterFragment();
		AppHallTestSupport.HostActivity host = AppHallTestSupport.host(center);
		// under the main page's title bar the tab shows no bar of its own, whose buttons it doesn't handle
		assertFalse(center.getView().findViewById(R.id.appcenter_search_btn).isShown());
		List<Object> rows = recommendRows(center.getChildFragmentManager());
		assertEquals("网络巡检", ((PageAppResponse) rows.get(0)).getAppName());
		assertEquals("资源查询", ((PageAppResponse) rows.get(1)).getAppName());
		Screens.tap(AppHallTestSupport.shown(page(center.getChildFragmentManager(), RecommendAppFragment.class).getView(), "网络巡检"));
		Intent open = Shadows.shadowOf(host).getNextStartedActivity();
		assertEquals(AppDetail.class.getName(), open.getComponent().getClassName());
		assertEquals("网络巡检", open.getStringExtra("AppName"));
		// the ranking page loads at the same time: its task ends in this test
		waitForRanking(page(center.getChildFragmentManager(), RankingListAppFragment.class));
	}

	/** 应用中心 as a screen of its own: its bar opens the search and the download manager; 返回 closes it. */
	@Test
	public void appCenterScreenOpensSearchAndDownloads() throws Exception {
		AppCenterFragmentActivity screen = Robolectric.buildActivity(AppCenterFragmentActivity.class).setup().get();
		Screens.tap(screen.findViewById(R.id.appcenter_search_btn));
		assertEquals(AppCenterSearch.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		Screens.tap(screen.findViewById(R.id.appcenter_downcount_btn));
		assertEquals(AppDownManagerFragmentActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// its pages load as the tab's do: their tasks end in this test
		recommendRows(screen.getSupportFragmentManager());
		waitForRanking(page(screen.getSupportFragmentManager(), RankingListAppFragment.class));
		Screens.tap(screen.findViewById(R.id.appcenter_cancel_btn));
		assertTrue(screen.isFinishing());
	}

	/** Turned on its side the screen is built anew: its pages load again and 排行 shows one 下载排行 list, not two. */
	@Test
	public void rotatedAppCenterShowsOneRankingList() throws Exception {
		ActivityController<AppCenterFragmentActivity> controller = Robolectric.buildActivity(AppCenterFragmentActivity.class).setup();
		recommendRows(controller.get().getSupportFragmentManager());
		waitForRanking(page(controller.get().getSupportFragmentManager(), RankingListAppFragment.class));
		FragmentManager pages = controller.recreate().get().getSupportFragmentManager();
		recommendRows(pages);
		RankingListAppFragment ranking = page(pages, RankingListAppFragment.class);
		waitForRanking(ranking);
		int shown = 0;
		for (Fragment tab : ranking.getChildFragmentManager().getFragments()) {
			if (tab instanceof SubscribeRankFragment && !tab.isHidden()) {
				shown++;
			}
		}
		assertEquals(1, shown);
	}

	/** The rows of the recommended page, once the server's two apps are in. */
	private static List<Object> recommendRows(final FragmentManager pages) throws Exception {
		final ListView[] list = new ListView[1];
		AppHallTestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				for (Fragment page : pages.getFragments()) {
					if (page instanceof RecommendAppFragment && page.getView() != null) {
						list[0] = (ListView) page.getView().findViewById(R.id.appcenter_listmain);
					}
				}
				return list[0] != null && list[0].getAdapter() != null && AppHallTestSupport.rows(list[0]).size() == 2;
			}
		});
		return AppHallTestSupport.rows(list[0]);
	}

	/** 分类: the categories of the server (资源 has no icon); a category opens the list of its apps. */
	@Test
	public void categoryOpensItsApps() throws Exception {
		AppCenterFragment center = new AppCenterFragment();
		AppHallTestSupport.HostActivity host = AppHallTestSupport.host(center);
		CategoryAppFragment categories = page(center.getChildFragmentManager(), CategoryAppFragment.class);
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
		recommendRows(center.getChildFragmentManager());
		waitForRanking(page(center.getChildFragmentManager(), RankingListAppFragment.class));
	}

	/** 排行: the ranking page opens on 下载排行 with the server's apps. */
	@Test
	public void rankingOpensOnDownloadRanking() throws Exception {
		AppCenterFragment center = new AppCenterFragment();
		AppHallTestSupport.host(center);
		final RankingListAppFragment ranking = page(center.getChildFragmentManager(), RankingListAppFragment.class);
		((ViewPager) center.getView().findViewById(R.id.pager)).setCurrentItem(2);
		assertTrue(((RadioButton) ranking.getView().findViewById(R.id.button1)).isChecked());
		waitForRanking(ranking);
		// the recommended page loaded at the same time: its task ends in this test
		recommendRows(center.getChildFragmentManager());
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

	/** 搜索: the apps whose name matches; a second search replaces the rows of the first; the clear mark empties the box. */
	@Test
	public void searchShowsMatchingAppsAndReplacesEarlierResults() throws Exception {
		AppCenterSearch search = Robolectric.buildActivity(AppCenterSearch.class).setup().get();
		EditText box = (EditText) search.findViewById(R.id.etSearch);
		box.setText("巡检");
		final ListView list = (ListView) search.findViewById(R.id.appcenter_listmain);
		for (int i = 0; i < 2; i++) {
			Screens.tap(search.findViewById(R.id.appcenter_search_btn));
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
		ImageView clear = (ImageView) search.findViewById(R.id.ivDeleteText);
		assertTrue(clear.getDrawable() != null);
		Screens.tap(clear);
		assertEquals("", box.getText().toString());
	}

	private static <T extends Fragment> T page(final FragmentManager pages, final Class<T> type) throws Exception {
		AppHallTestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				for (Fragment page : pages.getFragments()) {
					if (type.isInstance(page) && page.getView() != null) {
						return true;
					}
				}
				return false;
			}
		});
		for (Fragment page : pages.getFragments()) {
			if (type.isInstance(page)) {
				return type.cast(page);
			}
		}
		return null;
	}
}
