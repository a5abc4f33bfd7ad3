/*
 * Supplies a FragmentPagerAdapter with pages from a list of BaseTabEntity, taking each page's
 * fragment and title from the entry at the same index.
 */
package com.welrarix.android.app.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welrarix.android.app.base.entity.BaseTabEntity;

import java.util.List;

/**
 * Name:BaseFragmentPagerAdapter
 * Deprecated:通用的{@link FragmentPagerAdapter} for {@link com.welrarix.android.app.base.activity.BaseBmdpTopTabActivity}
 *
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<BaseTabEntity> mTabList;

    /**
     * Keeps the caller's list itself, not a copy, so entries the caller later changes are what the
     * pager reads.
     */
    public BaseFragmentPagerAdapter(FragmentManager fm,List<BaseTabEntity> tabList) {
        super(fm);
        this.mTabList = tabList;
    }

    //得到每个页面
    @Override
    public Fragment getItem(int i) {
        return (mTabList != null && mTabList.size() > 0) ?mTabList.get(i).getFragment():null;
    }

    //页面的个数
    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager does not ask getItem or getPageTitle for
        // any position.
        return mTabList != null ? mTabList.size():0;
    }

    @Override
    public String getPageTitle(int position){
        return (mTabList != null && mTabList.size() > 0) ?mTabList.get(position).getTabTitle():"";
    }
}
