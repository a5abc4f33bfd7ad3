/*
 * Builds the app's main screen inside a DrawerLayout, with content in one of three modes chosen by
 * overrides. These are a ViewPager with a scrolling tab strip when isTopTab is true, a bottom
 * RadioGroup switching hidden fragments when isBottomTab is true, or a subclass layout otherwise.
 * initDataBeforeView fetches the tab list and, for top tabs, the pager adapter; initView inflates
 * the chosen content plus optional left and right menus and adds them to the drawer; initAction
 * wires tab changes to onTabSeled. Top-tab mode wins in initView when both flags are set, while
 * the listeners in initAction need exactly one flag true.
 */
package com.welrarix.android.app.base.mainpage;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welrarix.android.app.base.R;
import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.activity.BaseBmdpActivity;
import com.welrarix.android.app.base.adapter.BaseFragmentPagerAdapter;
import com.welrarix.android.app.base.entity.BaseTabEntity;
import com.welrarix.android.app.base.fragment.BaseBmdpFragment;
import com.nshmura.recyclertablayout.RecyclerTabLayout;

import java.util.List;

/**
 * 主界面Activity
 *
 */
public abstract class BaseMainPageActivity extends BaseBmdpActivity {

    protected View mMainPageView;
    protected View mLeftMenuView;
    protected View mRightMenuView;
    protected DrawerLayout mDrawer;

    protected FragmentManager mFm;

    protected BaseFragmentPagerAdapter mPagerAdapter;
    protected List<BaseTabEntity> mTabList;

    protected RadioGroup mTabBar;
    /**
     * Fragment currently shown in bottom-tab mode; the checked-change listener hides it before
     * showing the newly selected one.
     */
    private BaseBmdpFragment mCurrentFg;
    protected FragmentManager mFragmentManager;

    protected RecyclerTabLayout mRtlayout;
    protected ViewPager mViewPager;

    /**
     * Index of the bottom tab checked at start; values outside the tab list fall back to 0.
     */
    protected int setCheckedIndex() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects mTabList and mTabBar to be set by the time super.onCreate returns; with three
        // tabs and setCheckedIndex returning 5, index stays 0 and the first tab is checked.
        if (isBottomTab()) {
            int index = 0;
            if (setCheckedIndex() >= 0 && setCheckedIndex() < mTabList.size()) {
                index = setCheckedIndex();
            }
            // Checking the button triggers the RadioGroup listener, if initAction has registered
            // it, which shows that tab's fragment and calls onTabSeled.
            if (mTabBar.getChildAt(index) != null && mTabBar.getChildAt(index) instanceof RadioButton) {
                ((RadioButton) mTabBar.getChildAt(index)).setChecked(true);
            }
        }
    }

    @Override
    protected boolean isSwipeBackEnable() {
        return false;
    }

    protected boolean isBottomTab() {
        return false;
    }


    protected boolean isTopTab() {
        return false;
    }

    @Override
    protected boolean needVerifyLock() {
        return false;
    }

    /**
     * Supplies the tabs; read only when top or bottom tab mode is on.
     */
    protected abstract List<BaseTabEntity> initTabList();

    /**
     * Final so every main page uses the drawer layout; subclasses change the content through
     * setMainPageView instead.
     */
    protected final int setMainView() {
        return R.layout.boco_layout_mainpage;
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();

        // Arriving from login with boco_isFromLogin set skips lock verification; any other launch,
        // including one with no delivered data, requires the key check.
        if (mDeliveringData != null && mDeliveringData.getBoolean("boco_isFromLogin")) {
            mLockStatus = BaseActivity.STATUSES_LOCK.NONEED_VERIFY;
        } else {
            mLockStatus = BaseActivity.STATUSES_LOCK.VERIFY_KEY;
        }

        if (isTopTab() || isBottomTab()) {
            mFragmentManager = getSupportFragmentManager();
            mTabList = initTabList();
            if (isTopTab()) {
                // mFm and mFragmentManager refer to the same support fragment manager.
                mFm = getSupportFragmentManager();
                mPagerAdapter = new BaseFragmentPagerAdapter(mFm, mTabList);
            }
        }

    }

    @Override
    protected void initView() {
        super.initView();
        mDrawer = (DrawerLayout) findViewById(R.id.boco_mp_drawer);
        try {
            if (isTopTab()) {
                mMainPageView = LayoutInflater.from(BaseMainPageActivity.this).inflate(R.layout.boco_layout_toptabview_light, null);
                mRtlayout = (RecyclerTabLayout) mMainPageView.findViewById(R.id.boco_layout_rtl);
                mViewPager = (ViewPager) mMainPageView.findViewById(R.id.boco_viewpager);
                mViewPager.setAdapter(mPagerAdapter);
                // The tab strip follows the pager, so tab titles and page changes stay in step.
                mRtlayout.setUpWithViewPager(mViewPager);
            } else if (isBottomTab()) {
                mMainPageView = LayoutInflater.from(BaseMainPageActivity.this).inflate(R.layout.boco_layout_bottomtabview, null);
                mTabBar = (RadioGroup) mMainPageView.findViewById(R.id.boco_tabbar);
                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                if (mTabList != null && mTabList.size() > 0) {
                    FragmentTransaction ft = mFragmentManager.beginTransaction();
                    for (int i = 0; i < mTabList.size(); i++) {
                        BaseTabEntity tabItem = mTabList.get(i);
                        // Null entries are skipped but still use up their index, so ids and tags
                        // stay tied to list positions.
                        if (tabItem != null) {
                            RadioButton tab = (RadioButton) inflater.inflate(R.layout.boco_layout_tabitem, null);
                            // Ids follow list position so the checked-change listener can map a
                            // checked id back to its index; only positions 0 to 5 get one of these
                            // ids.
                            switch (i) {
                                case 0:
                                    tab.setId(R.id.boco_id_tab01);
                                    break;
                                case 1:
                                    tab.setId(R.id.boco_id_tab02);
                                    break;
                                case 2:
                                    tab.setId(R.id.boco_id_tab03);
                                    break;
                                case 3:
                                    tab.setId(R.id.boco_id_tab04);
                                    break;
                                case 4:
                                    tab.setId(R.id.boco_id_tab05);
                                    break;
                                case 5:
                                    tab.setId(R.id.boco_id_tab06);
                                    break;
                            }
                            // Zero width with weight 1 splits the bar evenly among the tabs.
                            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1.0f);
                            tab.setLayoutParams(params);
                            tab.setText((tabItem.getTabTitle() != null ? tabItem.getTabTitle().trim() : ""));
                            Drawable drawable = null;
                            try {
                                drawable = getResources().getDrawable(tabItem.getTabResId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (drawable != null) {
                                // The icon goes above the text; a missing or invalid icon resource
                                // leaves the tab with text only.
                                tab.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                            }
                            mTabBar.addView(tab);
                            // After the loop this holds the last added fragment, which the first
                            // checked change hides.
                            mCurrentFg = tabItem.getFragment();
                            // Removes the fragment restored by a recreation, so it does not show beside the new one
                            Fragment restored = mFragmentManager.findFragmentByTag("boco_tab_fg" + i);
                            if (restored != null) {
                                ft.remove(restored);
                            }
                            // Every tab fragment is added up front under tag boco_tab_fg plus its
                            // index, then hidden; switching tabs only toggles visibility, so each
                            // fragment keeps its state between switches.
                            ft.add(R.id.boco_layout_fragment, mCurrentFg, "boco_tab_fg" + i);
                            ft.hide(mCurrentFg);
                        }
                        mTabBar.invalidate();
                    }
                    // One commit adds all tab fragments together.
                    ft.commit();
                }
            } else {
                // With neither tab mode on, the content comes wholly from the subclass layout.
                mMainPageView = LayoutInflater.from(BaseMainPageActivity.this).inflate(setMainPageView(), null);
            }

            // 3.set left sliding menu
            if (setLeftDrawerMenu() != 0) {
                mLeftMenuView = LayoutInflater.from(BaseMainPageActivity.this).inflate(setLeftDrawerMenu(), null);
            }

            // 4.set right sliding menu
            mRightMenuView = LayoutInflater.from(BaseMainPageActivity.this).inflate(setRightDrawerMenu(), null);
        } catch (Exception e) {
            // Any inflation failure is printed, and the drawer still receives whatever views were
            // created before it.
            e.printStackTrace();
        }

        if (mDrawer != null) {
            if (mMainPageView != null) {
                ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Added first, the full-size content becomes the drawer's main view; the menus
                // follow with start and end gravity.
                mDrawer.addView(mMainPageView, param);
            }

            // Both menus share the width from boco_width_drawermenu.
            int drawermenuwidth = getResources().getDimensionPixelSize(R.dimen.boco_width_drawermenu);
            if (mLeftMenuView != null) {
                DrawerLayout.LayoutParams l = new DrawerLayout.LayoutParams(drawermenuwidth, DrawerLayout.LayoutParams.MATCH_PARENT);
                l.gravity = GravityCompat.START;
                mDrawer.addView(mLeftMenuView, l);
            }

            if (mRightMenuView != null) {
                DrawerLayout.LayoutParams r = new DrawerLayout.LayoutParams(drawermenuwidth, DrawerLayout.LayoutParams.MATCH_PARENT);
                r.gravity = GravityCompat.END;
                mDrawer.addView(mRightMenuView, r);
            }
        }
    }


    protected abstract int setMainPageView();

    protected int setLeftDrawerMenu() {
        return 0;
    }

    protected int setRightDrawerMenu() {
        return 0;
    }

    /**
     * Hook called with the index of the newly selected tab in either mode; empty by default.
     */
    protected void onTabSeled(int checkedIndex) {

    }

    @Override
    protected void initAction() {
        super.initAction();
        if (isBottomTab() && !isTopTab()) {
            /**切换TAB时显示对应的Fragment*/
            mTabBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    FragmentTransaction ft = mFragmentManager.beginTransaction();
                    if (mCurrentFg != null) {
                        ft.hide(mCurrentFg);
                    }
                    if (checkedId == R.id.boco_id_tab01) {
                        onTabSeled(0);
                        // Each branch maps a tab id to its list index, reports it and picks that
                        // tab's fragment; an unmatched id keeps the fragment just hidden, which
                        // the show below makes visible again.
                        mCurrentFg = mTabList.get(0).getFragment();
                    } else if (checkedId == R.id.boco_id_tab02) {
                        onTabSeled(1);
                        mCurrentFg = mTabList.get(1).getFragment();
                    } else if (checkedId == R.id.boco_id_tab03) {
                        onTabSeled(2);
                        mCurrentFg = mTabList.get(2).getFragment();
                    } else if (checkedId == R.id.boco_id_tab04) {
                        onTabSeled(3);
                        mCurrentFg = mTabList.get(3).getFragment();
                    } else if (checkedId == R.id.boco_id_tab05) {
                        onTabSeled(4);
                        mCurrentFg = mTabList.get(4).getFragment();
                    } else if (checkedId == R.id.boco_id_tab06) {
                        onTabSeled(5);
                        mCurrentFg = mTabList.get(5).getFragment();
                    }
                    ft.show(mCurrentFg);
                    ft.commit();
                }
            });
        } else if (isTopTab() && !isBottomTab()) {
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // In top-tab mode the pager position is the tab index.
                    onTabSeled(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Override
    protected boolean isCanBack() {
        return false;
    }

    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        if (mTitleBar != null) {
            // Replaces the title with the application name.
            mTitleBar.setTitle(this.getResources().getString(R.string.app_name));
        }
    }
}
