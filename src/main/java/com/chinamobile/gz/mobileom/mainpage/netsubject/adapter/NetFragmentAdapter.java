/*
 * Feeds a ViewPager a fixed list of fragments, with one title per page for the tabs. The page
 * count follows the fragment list, so the titles array needs at least as many entries.
 */
package com.chinamobile.gz.mobileom.mainpage.netsubject.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 专题页 tab 的 Fragment 适配器 (titles for TabLayout.setupWithViewPager)
 */
public class NetFragmentAdapter extends FragmentPagerAdapter {
    private final String[] titles;
    private final List<Fragment> fragments;

    public NetFragmentAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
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

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the same position as the fragment list; a shorter titles array throws
        // ArrayIndexOutOfBoundsException here.
        return titles[position];
    }
}
