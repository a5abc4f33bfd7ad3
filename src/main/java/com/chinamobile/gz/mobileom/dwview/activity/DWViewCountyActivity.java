/*
 * Shows the statistics of the region passed in as the "info" extra under two tabs, backed by
 * DWViewCountyFragment and DWViewCompanyFragment in one container. Selecting a tab creates its
 * fragment lazily, with the same OrderStatistics in its arguments. It then hides the shown
 * fragment and shows the chosen one, so each fragment is kept when switching tabs.
 */
package com.chinamobile.gz.mobileom.dwview.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.Unbinder;

import com.welrarix.android.app.base.activity.BaseBmdpActivity;
import com.welrarix.android.app.base.fragment.BaseBmdpFragment;
import com.welrarix.bmdp.alarmIntegration.entity.OrderStatistics;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.dwview.fragment.DWViewCompanyFragment;
import com.chinamobile.gz.mobileom.dwview.fragment.DWViewCountyFragment;

public class DWViewCountyActivity extends BaseBmdpActivity {

    FragmentManager mFm;
    Unbinder unbinder;

    //数据
    private OrderStatistics mOrderStatistics;

    //控件
    TabLayout mTabTl;

    DWViewCountyFragment countyFragment;
    DWViewCompanyFragment companyFragment;
    /**
     * The fragment now shown, hidden at the next tab change; null until the first selection.
     */
    BaseBmdpFragment currentFragment;

    @Override
    protected int setMainView() {
        return R.layout.activity_dwviewcounty;
    }

    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        mTitleBar.setTitle("代维工单统计");
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();

    }

    @Override
    protected void initView() {
        super.initView();

        // Read before the tabs are added, because adding the first tab selects it and the listener
        // puts this value into the fragment arguments.
        mOrderStatistics = (OrderStatistics) getIntent().getSerializableExtra("info");

        //绑定事件
        mTabTl = (TabLayout) findViewById(R.id.dwview_county_tab);
        mFm = getSupportFragmentManager();
        mTabTl.setTabMode(TabLayout.MODE_FIXED);
        mTabTl.setTabGravity(TabLayout.GRAVITY_FILL);
        // Unselected tab text is opaque black; selected text and the indicator use the title bar
        // colour.
        mTabTl.setTabTextColors(0xFF000000, getResources().getColor(R.color.boco_back_titlebar));
        mTabTl.setSelectedTabIndicatorColor(getResources().getColor(R.color.boco_back_titlebar));
        mTabTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // One transaction per selection: hide the current fragment, add the new one if
                // needed, show it, then commit.
                FragmentTransaction ft = mFm.beginTransaction();
                //隐藏当前
                if(currentFragment!=null)ft.hide(currentFragment);

                if (tab.getPosition() == 0) {
                    // The fragment is created and added only on first selection; later selections
                    // just show it again.
                    if (countyFragment == null) {
                        countyFragment = new DWViewCountyFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info",mOrderStatistics);
                        countyFragment.setArguments(bundle);
                        ft.add(R.id.dwviewcounty_fragment, countyFragment);
                    }
                    ft.show(countyFragment);
                    currentFragment = countyFragment;
                } else {
                    if (companyFragment == null) {
                        companyFragment = new DWViewCompanyFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info",mOrderStatistics);
                        companyFragment.setArguments(bundle);
                        ft.add(R.id.dwviewcounty_fragment, companyFragment);
                    }
                    ft.show(companyFragment);
                    currentFragment = companyFragment;
                }
                ft.commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The listener is registered first because adding the first tab to an empty TabLayout
        // selects it, which shows the county fragment on start.
        mTabTl.addTab(mTabTl.newTab().setText("区县"));
        mTabTl.addTab(mTabTl.newTab().setText("代维公司"));

    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
    }

    @Override
    protected void initAction() {
        super.initAction();

    }
}
