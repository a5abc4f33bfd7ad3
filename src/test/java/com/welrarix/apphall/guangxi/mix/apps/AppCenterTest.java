package com.welrarix.apphall.guangxi.mix.apps;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.chinamobile.gz.mobileom.R;
import com.welrarix.apphall.guangxi.mix.AppHallTestSupport;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.fragment.RecommendAppFragment;
import com.welrarix.apphall.guangxi.mix.apps.home.fragment.AppCenterFragment;
import com.welrarix.bmdp.domain.app.PageAppResponse;
import com.welrarix.standin.backend.StandInBackend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
		List<Object> rows = AppHallTestSupport.rows(list[0]);
		assertEquals("网络巡检", ((PageAppResponse) rows.get(0)).getAppName());
		assertEquals("资源查询", ((PageAppResponse) rows.get(1)).getAppName());
	}
}
