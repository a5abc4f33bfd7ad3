/*
 * Hosts a task sheet's detail screen as a top-tab activity with two tabs: the sheet details and
 * the flow history. The intent extras are captured first and handed unchanged to both fragments as
 * their arguments. initView then titles the screen and styles the tab strip.
 */
package com.chinamobile.gz.mobileom.wos.module.task;

import android.os.Bundle;

import com.welrarix.android.app.base.activity.BaseBmdpTopTabActivity;
import com.welrarix.android.app.base.entity.BaseTabEntity;
import com.chinamobile.wos.mobileom.R;
import com.nshmura.recyclertablayout.RecyclerTabLayout;

import java.util.ArrayList;
import java.util.List;

public class TWSDetailTab extends BaseBmdpTopTabActivity {
    private Bundle extras;

    @Override
    protected int setMainView() {
        return R.layout.boco_layout_toptabview_light;
    }

    @Override
    protected void initDataBeforeView() {
        // Extras may be null when the intent carried none, and the fragments then get null
        // arguments.
        extras = getIntent().getExtras();
        super.initDataBeforeView();
    }

    @Override
    protected List<BaseTabEntity> initTabList() {
        List<BaseTabEntity> tabList = new ArrayList<BaseTabEntity>();
        // Both fragments receive the same extras, so they read the same sheet identifiers.
        TWSDetailFragment twsDetail = new TWSDetailFragment();
        twsDetail.setArguments(extras);
        TWSHistoryFragment twsHistory = new TWSHistoryFragment();
        twsHistory.setArguments(extras);
        // List order sets the tab order: details first, history second.
        tabList.add(new BaseTabEntity(0, "工单详情", twsDetail));
        tabList.add(new BaseTabEntity(0, "流转信息", twsHistory));
        return tabList;
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitle("详情");
        RecyclerTabLayout.DefaultAdapter adapter = new RecyclerTabLayout.DefaultAdapter(mViewPager);
        // The limit of 2 matches the two tabs, so both fit on screen together.
        adapter.setTabOnScreenLimit(2);
        mRtlayout.setBackgroundColor(getResources().getColor(R.color.white));
        adapter.setTabTextAppearance(R.style.wos_recycletab_text_style);
        mRtlayout.setUpWithAdapter(adapter);
    }
}
