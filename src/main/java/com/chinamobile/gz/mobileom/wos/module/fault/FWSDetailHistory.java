/*
 * Hosts a two-tab screen whose first tab shows a work order's details and whose second shows its
 * flow history, both fragments getting the same intent extras. The base tab activity supplies the
 * title bar, view pager and tab layout, and this class fills them in.
 */
package com.chinamobile.gz.mobileom.wos.module.fault;

import android.os.Bundle;

import com.welrarix.android.app.base.activity.BaseBmdpTopTabActivity;
import com.welrarix.android.app.base.entity.BaseTabEntity;
import com.chinamobile.wos.mobileom.R;
import com.nshmura.recyclertablayout.RecyclerTabLayout;

import java.util.ArrayList;
import java.util.List;

public class FWSDetailHistory extends BaseBmdpTopTabActivity {
    private Bundle extras;

    @Override
    protected int setMainView() {
        return R.layout.boco_layout_toptabview_light;
    }

    @Override
    protected void initDataBeforeView() {
        // Extras are read before delegating to the base class so they are set before any base step
        // that builds the tab list.
        extras = getIntent().getExtras();
        super.initDataBeforeView();
    }

    @Override
    protected List<BaseTabEntity> initTabList() {
        List<BaseTabEntity> tabList = new ArrayList<>();
        FWSDetailFragment fwsDetail = new FWSDetailFragment();
        // Both fragments share the same extras Bundle as arguments.
        fwsDetail.setArguments(extras);
        FWSHistoryFragment fwsHistory = new FWSHistoryFragment();
        fwsHistory.setArguments(extras);
        tabList.add(new BaseTabEntity(0,"工单详情",fwsDetail));
        tabList.add(new BaseTabEntity(0,"流转信息",fwsHistory));

        return tabList;
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitle("详情");
        // adapter
        RecyclerTabLayout.DefaultAdapter adapter = new RecyclerTabLayout.DefaultAdapter(mViewPager);
        // A limit of 2 sizes the tabs so both of them fit on screen at once.
        adapter.setTabOnScreenLimit(2);
        mRtlayout.setBackgroundColor(getResources().getColor(R.color.white));
        adapter.setTabTextAppearance(R.style.wos_recycletab_text_style);
        mRtlayout.setUpWithAdapter(adapter);

    }
}
