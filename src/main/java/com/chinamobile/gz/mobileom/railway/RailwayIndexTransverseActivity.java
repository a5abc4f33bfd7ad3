/*
 * Shows GSM or LTE railway indicators as swipeable tabs in a ViewPager driven by a CustomIndicator
 * strip. initDataAfterView reads the index response, region type, index type and selected tab from
 * the intent extras. showData, run from initAction, relies on those fields having been read first.
 * It has RailwayIndexUtil fill mTabs, flags only the selected tab with tips, then builds a
 * WebFragmentPagerAdapter whose pages get an ISTRANSVERSE flag of true.
 */
package com.chinamobile.gz.mobileom.railway;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.indicator.CustomIndicator;
import com.welrarix.mobile.hightrailway.entity.HighRailwayIndexResponse;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.railway.adapter.WebFragmentPagerAdapter;
import com.chinamobile.gz.mobileom.railway.pojo.Constant;
import com.chinamobile.gz.mobileom.railway.pojo.WebInfo;
import com.chinamobile.gz.mobileom.railway.util.RailwayIndexUtil;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;

/**
 * GSM/LTE 指标横屏展示
 */
public class RailwayIndexTransverseActivity extends BaseActivity {

    private CustomIndicator mIndicatorInstrument;
    private ViewPager mPagerInstrument;
    /**
     * Filled only by showData through RailwayIndexUtil. It stays empty when railwayIndexType is
     * neither "GSM" nor "LTE", which leaves the pager with no pages.
     */
    protected ArrayList<WebInfo> mTabs = new ArrayList<>();

    private WebFragmentPagerAdapter mAdapter;

    private HighRailwayIndexResponse railwayIndex;
    private int regionType;
    private String railwayIndexType; // 区分是gsm 还是 lte
    /**
     * Index of the tab to open first and the only tab marked with tips. A value outside
     * 0..mTabs.size()-1 leaves every tab without tips.
     */
    private int selectCheck;

    @Override
    protected boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.boco_back_titlebar));
        mTitleBar.setTitle("高铁指标");
    }

    @Override
    protected int setMainView() {
        return R.layout.boco_layout_railway_index_transverse;
    }

    @Override
    protected void initDataAfterView() {
        // Requires the starting intent to carry extras. A missing int key reads as 0 from the
        // Bundle, so regionType and selectCheck then default to 0 (the first tab).
        railwayIndex = (HighRailwayIndexResponse) getIntent().getExtras().getSerializable(Constant.RAILWAY_INDEX);
        regionType = getIntent().getExtras().getInt(Constant.REGION_TYPE);
        railwayIndexType = getIntent().getExtras().getString(Constant.RAILWAY_INDEX_TYPE);
        selectCheck = getIntent().getExtras().getInt(Constant.SELECT_CHECK);
    }

    @Override
    protected void initView() {
        super.initView();
        mPagerInstrument = (ViewPager) findViewById(R.id.boco_pager_instrument);
        mIndicatorInstrument = (CustomIndicator) findViewById(R.id.boco_indicator_instrument);
        mIndicatorInstrument.setFillColor(getResources().getColor(R.color.boco_fillcolor_indicator));
    }

    @Override
    protected void initAction() {
        showData();
    }

    /**
     * 设置ViewPager
     */
    private void showData() {
        // 判断是 gsm 还是 lte
        if ("GSM".equals(railwayIndexType)) {
            // gsm
            RailwayIndexUtil.setGSMIndex(mTabs, regionType, railwayIndex);
        } else if ("LTE".equals(railwayIndexType)) {
            // LTE
            RailwayIndexUtil.setLTEIndex(mTabs, regionType, railwayIndex);
        }

        // 设置标题提示信息，只有选中的标签显示提示
        for (int i = 0; i < mTabs.size(); i++) {
            WebInfo url = mTabs.get(i);
            // Example: with three tabs and selectCheck 1, tab 1 gets hasTips true and tabs 0 and 2
            // get false.
            if (i == selectCheck) {
                url.setHasTips(true);
            } else {
                url.setHasTips(false);
            }
        }

        Bundle bundle = new Bundle();
        // Passed to the adapter with every page so the pages know they are shown in the transverse
        // screen.
        bundle.putBoolean(Constant.ISTRANSVERSE, true);

        mAdapter = new WebFragmentPagerAdapter(FlowManager.getContext(),
                getSupportFragmentManager(), mTabs, bundle);
        mPagerInstrument.setAdapter(mAdapter);
        mIndicatorInstrument.setViewPager(mPagerInstrument);
        // Called after setViewPager, so the indicator is already attached when it moves both
        // itself and the pager to the selected tab.
        mIndicatorInstrument.setCurrentItem(selectCheck);
        // A limit equal to the tab count keeps every page alive once created, so swiping back does
        // not rebuild it. ViewPager raises a limit below 1, as with no tabs, to 1.
        mPagerInstrument.setOffscreenPageLimit(mTabs.size());
    }
}
