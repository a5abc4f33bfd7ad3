/*
 * Holds one top tab's data: an icon resource id, a title and the fragment shown as its page;
 * BaseFragmentPagerAdapter reads the title and fragment by tab index.
 */
package com.welrarix.android.app.base.entity;

import com.welrarix.android.app.base.fragment.BaseBmdpFragment;

/**
 * Name:boco_base
 * Deprecated:{@link com.welrarix.android.app.base.activity.BaseBmdpTopTabActivity} tab实体
 *
 */
public class BaseTabEntity {

    /**
     * FileExplorerActivity passes 0 here for every tab.
     */
    private int tabResId;
    private String tabTitle;
    /**
     * Held by reference; the pager adapter returns this same instance as the page for its index.
     */
    private BaseBmdpFragment fragment;

    public BaseTabEntity(int tabResId, String tabTitle, BaseBmdpFragment fragment) {
        this.tabResId = tabResId;
        this.tabTitle = tabTitle;
        this.fragment = fragment;
    }

    public int getTabResId() {
        return tabResId;
    }

    public void setTabResId(int tabResId) {
        this.tabResId = tabResId;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public BaseBmdpFragment getFragment() {
        return fragment;
    }

    public void setFragment(BaseBmdpFragment fragment) {
        this.fragment = fragment;
    }
}
