package com.chinamobile.gz.mobileom.mainpage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 首页指标分页: one MPIndexGridFragment per page. A new adapter with new fragments is made on
 * every refresh, so the state adapter is used (no stale fragments kept under their tags).
 */
public class MPIndexViewPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> mFragments;

    public MPIndexViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
