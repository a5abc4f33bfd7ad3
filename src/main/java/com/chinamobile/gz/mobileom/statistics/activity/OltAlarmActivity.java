/*
 * Shows a titled tab screen with three alarm fragments, built in supplyTabs and displayed once
 * initDataAfterView calls showTabView.
 */
package com.chinamobile.gz.mobileom.statistics.activity;

import com.welrarix.android.app.base.tab.pojo.TabInfo;
import com.chinamobile.gz.mobileom.statistics.fragment.OltAlarmCountyFragment;
import com.chinamobile.gz.mobileom.statistics.fragment.OltAlarmDetailFragment;
import com.chinamobile.gz.mobileom.statistics.fragment.OltAlarmProvinceFragment;
import com.chinamobile.gz.mobileom.statistics.tab.BaseHSTabActivity;

import java.util.List;

public class OltAlarmActivity extends BaseHSTabActivity {
	@Override
	protected void configTitleBar() {
		super.configTitleBar();
		mTitleBar.setTitle("OLT超24小时告警");
	}

	@Override
	protected void initDataBeforeView() {
		super.initDataBeforeView();

	}

	@Override
	protected void initDataAfterView() {
		super.initDataAfterView();
		showTabView();
	}

	@Override
	protected int supplyTabs(List<TabInfo> tabs) {
		// 全省概况
		TabInfo tabInfo = new TabInfo(0, "全省概况", true,
				new OltAlarmProvinceFragment());
		tabs.add(tabInfo);

		// 区县概况
		TabInfo tabInfo1 = new TabInfo(1, "区县概况", false,
				new OltAlarmCountyFragment());
		tabs.add(tabInfo1);

		// OLT脱管超24小时
		TabInfo tabInfo2 = new TabInfo(2, "OLT脱管超24小时", false, new OltAlarmDetailFragment());
		tabs.add(tabInfo2);

		// The returned count, 3, matches the tabs added above, with ids 0 to 2 in order; only the
		// first TabInfo passes true.
		return 3;
	}
}
