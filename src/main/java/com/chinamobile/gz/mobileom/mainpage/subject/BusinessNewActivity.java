/*
 * Hosts BusinessNewFragment on a screen with a fixed title. The base activity drives the lifecycle
 * hooks, and this class supplies the layout, binds its views and then swaps the fragment into the
 * fl_content container.
 */
package com.chinamobile.gz.mobileom.mainpage.subject;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welrarix.android.app.base.activity.BaseBmdpActivity;
import com.chinamobile.gz.mobileom.R;

public class BusinessNewActivity extends BaseBmdpActivity {
    Unbinder unbinder;

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
    }

    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        // The base class can leave mTitleBar null, so the title is set only when a title bar
        // exists.
        if (mTitleBar!=null){
            mTitleBar.setTitle("全业务");
        }
    }
    @Override
    protected int setMainView() {
        return R.layout.activity_business_new;
    }

    @Override
    protected void initView() {
        super.initView();
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        BusinessNewFragment businessNewFragment = new BusinessNewFragment();
        // replace removes any fragment already in fl_content. A new fragment instance is created
        // on each call of this hook.
        ft.replace(R.id.fl_content, businessNewFragment);
        ft.commit();
    }
}
