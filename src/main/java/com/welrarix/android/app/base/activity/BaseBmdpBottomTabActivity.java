/*
 * Builds a bottom tab screen from the list that initTabList returns. initDataBeforeView reads the
 * list, initView makes one equal-width radio button and one hidden fragment per entry in a single
 * transaction, and initAction swaps the visible fragment when a button is checked. onCreate then
 * checks the starting button, which fires that same listener, so the order is data, then views,
 * then action, then selection. mCurrentFg is the state shared between these steps: it is the
 * fragment to hide on the next switch.
 */
package com.welrarix.android.app.base.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welrarix.android.app.base.R;
import com.welrarix.android.app.base.entity.BaseTabEntity;
import com.welrarix.android.app.base.fragment.BaseBmdpFragment;

import java.util.List;

/**
 * Bottom tab Activity
 */

public abstract class BaseBmdpBottomTabActivity extends BaseBmdpActivity {
    protected FragmentManager mFragmentManager;
    protected RadioGroup mTabBar;
    protected List<BaseTabEntity> mTabList;
    /**
     * After initView this points at the last added fragment, which is already hidden, so hiding it
     * on the first switch changes nothing.
     */
    private BaseBmdpFragment mCurrentFg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the first button when setCheckedIndex is out of range: with three tabs, 5
        // gives 0 while 2 is kept. Checking the button fires the listener from initAction, which
        // shows the matching fragment.
        int index=0;
        if (setCheckedIndex()>=0 && setCheckedIndex()<mTabList.size()){
            index=setCheckedIndex();
        }
        if (mTabBar.getChildAt(index) != null){
            if (mTabBar.getChildAt(index) instanceof RadioButton){
                ((RadioButton) mTabBar.getChildAt(index)).setChecked(true);
            }
        }
    }

    protected final int setMainView() {
        return R.layout.boco_layout_bottomtabview;
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        mFragmentManager = getSupportFragmentManager();
        mTabList = initTabList();
    }

    protected int setCheckedIndex(){
        return 0;
    }

    protected abstract List<BaseTabEntity> initTabList();

    @Override
    protected void initView() {
        super.initView();
        mTabBar = (RadioGroup) findViewById(R.id.boco_tabbar);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // Nothing is built for a null or empty list. Null entries are skipped, so button positions
        // in mTabBar can fall behind list positions, while ids and tags still follow the list
        // position.
        if (mTabList != null && mTabList.size() > 0) {
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            for (int i = 0; i < mTabList.size(); i++) {
                BaseTabEntity tabEntity = mTabList.get(i);
                if (tabEntity != null) {
                    RadioButton tab = (RadioButton) inflater.inflate(R.layout.boco_layout_tabitem, null);
                    // Only positions 0 to 5 receive one of the six fixed ids that the
                    // checked-change listener maps back to list positions.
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
                    // 使所有的按钮都的宽度都一样
                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0,
                            ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                    tab.setLayoutParams(params);
                    tab.setText(tabEntity.getTabTitle() != null ? tabEntity.getTabTitle().trim() : "");

                    // A resource that fails to load leaves the button without an icon instead of
                    // failing the screen. Otherwise the icon is drawn above the title.
                    Drawable dr = null;
                    try {
                        dr = getResources().getDrawable(tabEntity.getTabResId());
                    } catch (Exception e) {

                    }
                    if (dr != null) {
                        tab.setCompoundDrawablesWithIntrinsicBounds(null, dr, null, null);
                    }
                    mTabBar.addView(tab);

                    // 添加fragment并先隐藏
                    mCurrentFg = tabEntity.getFragment();
                    // Removes the fragment restored by a recreation, so it does not show beside the new one
                    Fragment restored = mFragmentManager.findFragmentByTag("boco_tab_fg" + i);
                    if (restored != null) {
                        fragmentTransaction.remove(restored);
                    }
                    // Tagging by list position is what lets a later recreation find this fragment
                    // by the same tag. Every fragment starts hidden, so only the checked tab's
                    // fragment becomes visible.
                    fragmentTransaction.add(R.id.boco_layout_fragment, mCurrentFg, "boco_tab_fg" + i);
                    fragmentTransaction.hide(mCurrentFg);
                }
                mTabBar.invalidate();
            }
            fragmentTransaction.commit();
        }
    }


    @Override
    protected void initAction() {
        super.initAction();
        mTabBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                // Hides the previous fragment, maps the checked id back to its list position,
                // reports it through onTabSeled, and shows that position's fragment in one
                // transaction. For an id outside the six, mCurrentFg is unchanged and that same
                // fragment is shown again.
                FragmentTransaction ft = mFragmentManager.beginTransaction();
                if (mCurrentFg != null) {
                    ft.hide(mCurrentFg);
                }

                if (checkedId == R.id.boco_id_tab01) {
                    onTabSeled(0);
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
    }

    /**
     * Hook called with the list position of each newly checked tab, before its fragment is shown.
     * It is empty by default.
     */
    protected void onTabSeled(int position) {

    }
}
