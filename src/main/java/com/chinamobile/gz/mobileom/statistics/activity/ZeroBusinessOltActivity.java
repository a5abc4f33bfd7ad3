/*
 * Builds a titled tab screen with three fragments for zero-business OLT statistics: a province
 * overview, a county overview and a detail list. The base tab activity calls the hooks below, and
 * supplyTabs fills the tab list that showTabView later displays.
 */
package com.chinamobile.gz.mobileom.statistics.activity;

import com.welrarix.android.app.base.tab.pojo.TabInfo;
import com.chinamobile.gz.mobileom.statistics.fragment.ZeroBusinessOltCountyFragment;
import com.chinamobile.gz.mobileom.statistics.fragment.ZeroBusinessOltDetailFragment;
import com.chinamobile.gz.mobileom.statistics.fragment.ZeroBusinessOltProvinceFragment;
import com.chinamobile.gz.mobileom.statistics.tab.BaseHSTabActivity;

import java.util.List;

public class ZeroBusinessOltActivity extends BaseHSTabActivity{
	//全省概况，区县概况，零业务OLT详情
	@Override
	protected void configTitleBar() {
		super.configTitleBar();
		// Set after the super call, so this title is the last one written to the bar.
		mTitleBar.setTitle("零业务OLT");
	}

	@Override
	protected void initDataBeforeView() {
		super.initDataBeforeView();
		
	}

	@Override
	protected void initDataAfterView() {
		super.initDataAfterView();
		// Runs after the base view setup in super, so the tabs are shown only once the views
		// exist.
		showTabView();
	}
	@Override
	protected int supplyTabs(List<TabInfo> tabs) {
		// Indices run 0 to 2 in display order, and only this province tab passes true as its third
		// argument.
		TabInfo e1 = new TabInfo(0,"全省概况",true,new ZeroBusinessOltProvinceFragment());
		tabs.add(e1);
		
		TabInfo e2 = new TabInfo(1,"区县概况",false,new ZeroBusinessOltCountyFragment());
		tabs.add(e2);
		
		TabInfo e3 = new TabInfo(2,"零业务OLT详情",false,new ZeroBusinessOltDetailFragment());
		tabs.add(e3);
		
		
		// Returns 3, the number of tabs added above; keep it in step if a tab is added or removed.
		return 3;
	}
	
	

	
}
