/*
 * Shows one RailwayIndexFragment inside the layout's framelayout container, under a title bar
 * coloured and titled for railway indicators. Once the layout from setMainView exists,
 * initDataAfterView places the fragment there.
 */
package com.chinamobile.gz.mobileom.railway;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.railway.fragment.RailwayIndexFragment;

/**
 * 高铁指标首页
 */
public class RailwayIndexActivity extends BaseActivity {
    private FragmentManager fm;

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
        return R.layout.boco_layout_railway;
    }

    @Override
    protected void initDataAfterView() {
        fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace swaps out any fragment already in the container, so a repeated call leaves one
        // index fragment instead of stacking copies.
        ft.replace(R.id.framelayout, new RailwayIndexFragment());
        ft.commit();
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void initAction() {

    }
}
