/*
 * Shows a complaint work order on a screen with two tabs, built on the base top-tab activity. The
 * intent extras are read before the base data step and passed as arguments to both a detail
 * fragment and a flow-history fragment. Once the base views exist, the tab strip gets its own
 * adapter, background and text style.
 */
package com.chinamobile.gz.mobileom.wos.module.complain;

import android.os.Bundle;

import com.welrarix.android.app.base.activity.BaseBmdpTopTabActivity;
import com.welrarix.android.app.base.entity.BaseTabEntity;
import com.chinamobile.wos.mobileom.R;
import com.nshmura.recyclertablayout.RecyclerTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉工单信息
 */
public class CWSDetailTab extends BaseBmdpTopTabActivity {
	// 工单信息
	private Bundle extras;
	
	@Override
	protected int setMainView() {
		return R.layout.boco_layout_toptabview_light;
	}
	
	@Override
	protected void initDataBeforeView() {
		// This is set before delegating to the base class, so any tab building that the base
		// triggers in this step already finds the extras. It is null when the intent carries none.
		extras = getIntent().getExtras();
		super.initDataBeforeView();
	}
	
	@Override
	protected List<BaseTabEntity> initTabList() {
		List<BaseTabEntity> tabList = new ArrayList<BaseTabEntity>();
		// Both fragments receive the same Bundle instance as arguments, so they read the same work
		// order fields.
		CWSDetailFragment cwsDetail = new CWSDetailFragment();
		cwsDetail.setArguments(extras);
		CWSHistoryFragment cwsHistory = new CWSHistoryFragment();
		cwsHistory.setArguments(extras);
		tabList.add(new BaseTabEntity(0, "工单详情", cwsDetail));
		tabList.add(new BaseTabEntity(0, "流转信息", cwsHistory));
		return tabList;
	}
	
	@Override
	protected void initView() {
		super.initView();
		mTitleBar.setTitle("详情");

		// 设置RecyclerTabLayout tab文字大小
		RecyclerTabLayout.DefaultAdapter adapter = new RecyclerTabLayout.DefaultAdapter(mViewPager);
		// Two tabs fit on screen, which matches the two entries returned by initTabList.
		adapter.setTabOnScreenLimit(2);
		mRtlayout.setBackgroundColor(getResources().getColor(R.color.white));
		adapter.setTabTextAppearance(R.style.wos_recycletab_text_style);
		mRtlayout.setUpWithAdapter(adapter);
	}
}
