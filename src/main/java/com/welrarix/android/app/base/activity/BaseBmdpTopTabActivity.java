/*
 * Builds a top tab screen in which a ViewPager holds one page per entry from initTabList and a
 * RecyclerTabLayout strip follows the pager. The list and the pager adapter are made in
 * initDataBeforeView and attached to the views in initView. initAction forwards each selected page
 * to onTabSeled, and onCreate then moves to the starting page given by setCheckedIndex.
 */
package com.welrarix.android.app.base.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.welrarix.android.app.base.R;
import com.welrarix.android.app.base.adapter.BaseFragmentPagerAdapter;
import com.welrarix.android.app.base.entity.BaseTabEntity;
import com.nshmura.recyclertablayout.RecyclerTabLayout;

import java.util.List;

/**
 * Top tab activity
 */

public abstract class BaseBmdpTopTabActivity extends BaseBmdpActivity {

    protected FragmentManager mFragmentManager;
    protected List<BaseTabEntity> mTabList;
    protected ViewPager mViewPager;
    protected BaseFragmentPagerAdapter mPagerAdapter;
    protected RecyclerTabLayout mRtlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An out-of-range setCheckedIndex falls back to the first page: with four tabs, 3 is kept
        // and -1 gives 0. This reads mTabList after super.onCreate, so the list must already be
        // set by then.
        int index=0;
        if (setCheckedIndex()>=0 && setCheckedIndex()<mTabList.size()){
            index=setCheckedIndex();
        }
        if (mViewPager != null && mTabList!=null){
            mViewPager.setCurrentItem(index);
        }

    }

    /**
     * Not final, unlike the bottom tab base, so a subclass can supply another layout as long as it
     * still has the boco_layout_rtl and boco_viewpager views.
     */
    protected int setMainView(){
        return R.layout.boco_layout_toptabview_dark;
    };

    protected int setCheckedIndex(){
        return 0;
    };

    protected abstract List<BaseTabEntity> initTabList();

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        mFragmentManager=getSupportFragmentManager();
        mTabList=initTabList();
        mPagerAdapter=new BaseFragmentPagerAdapter(mFragmentManager,mTabList);
    }

    @Override
    protected void initView() {
        super.initView();

        mRtlayout = (RecyclerTabLayout) findViewById(R.id.boco_layout_rtl);
        mViewPager = (ViewPager) findViewById(R.id.boco_viewpager);
        mViewPager.setAdapter(mPagerAdapter);
        mRtlayout.setUpWithViewPager(mViewPager);

    }

    @Override
    protected void initAction() {
        super.initAction();

        if (mViewPager != null && mTabList != null){
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                @Override
                public void onPageSelected(int position) {
                    onTabSeled(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Hook called with each newly selected page position. It is empty by default.
     */
    protected void onTabSeled(int position){
    }

}
