package com.welrarix.android.app.base.tab.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welrarix.android.app.base.tab.pojo.TabInfo;

import java.util.ArrayList;

/**
 * Pages of the horizontal tab screen: page i is tab i's fragment, given the tab's own arguments
 * plus the TabInfo itself under "arguments_name" (BocoBmdpHSBaseTabActivity.ARGUMENTS_NAME, which
 * the tab fragments read).
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    private static final String ARGUMENTS_NAME = "arguments_name";

    private final ArrayList<TabInfo> mTabs;

    public TabFragmentPagerAdapter(FragmentActivity activity, FragmentManager fm, ArrayList<TabInfo> tabs) {
        super(fm);
        mTabs = tabs != null ? tabs : new ArrayList<TabInfo>();
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo tab = mTabs.get(position);
        Fragment fragment = tab.getFragment();
        Bundle args = tab.getArgs() != null ? new Bundle(tab.getArgs()) : new Bundle();
        args.putParcelable(ARGUMENTS_NAME, tab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs.get(position).getName();
    }
}
