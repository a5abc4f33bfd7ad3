/*
 * Supplies one fragment per WebInfo tab to a ViewPager; each tab creates its own fragment, which
 * is given arguments holding the shared bundle, its position and the tab. instantiateItem records
 * the fragment on its tab, and getItemPosition makes the pager treat every page as changed on
 * notifyDataSetChanged.
 */
package com.chinamobile.gz.mobileom.railway.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.chinamobile.gz.mobileom.railway.pojo.Constant;
import com.chinamobile.gz.mobileom.railway.pojo.WebInfo;

import java.util.ArrayList;

public class WebFragmentPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<WebInfo> tabs = null;
    private Context context = null;
    /**
     * Optional extras copied into each page's arguments; only the four-argument constructor sets
     * it.
     */
    private Bundle bundle;

    public WebFragmentPagerAdapter(Context context, FragmentManager fm, ArrayList<WebInfo> tabs) {
        super(fm);
        this.tabs = tabs;
        this.context = context;
    }

    public WebFragmentPagerAdapter(Context context, FragmentManager fm, ArrayList<WebInfo> tabs, Bundle bundle) {
        super(fm);
        this.tabs = tabs;
        this.context = context;
        this.bundle = bundle;
    }

    public WebFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null for a null tab list, a position at or past its size, or a null tab.
        Fragment fragment = null;
        if (null != tabs && position < tabs.size()) {// 不超过真正定义的tab数量
            WebInfo tab = tabs.get(position);
            if (tab == null) {
                fragment = null;
            } else {
                fragment = tab.createFragment();
                Bundle args = new Bundle();
                if (bundle != null) {
                    args.putAll(bundle);
                }
                // Position and tab are put after the shared bundle, so they overwrite any matching
                // keys in it; for example, page 2 gets SELECT_CHECK 2.
                args.putInt(Constant.SELECT_CHECK, position);
                args.putParcelable(Constant.ARGUMENTS_NAME, tabs.get(position));
                fragment.setArguments(args);
            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return null == tabs ? 0 : (tabs.size() > 0 ? tabs.size() : 0);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        WebInfo tab = tabs.get(position);
        // The base class may return a fragment already held by the fragment manager instead of
        // calling getItem, so the tab is updated with whichever instance is live.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        tab.fragment = fragment;
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
