package com.chinamobile.gz.mobileom.indexconfig.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The two pages of the index configuration (已添加, 全部). getItem hands back the list's own
 * fragment instances, which the activity calls directly.
 */
public class IndexConfigViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public IndexConfigViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
