/*
 * Base activity for a horizontally scrolling strip of radio-button tabs above a ViewPager of
 * fragments, with an optional popup grid for jumping to any tab. Subclasses fill mTabs in
 * supplyTabs and return how many tabs fit on screen. showTabView uses the screen width to size the
 * buttons and the sliding indicator, then builds the strip and the pager adapter. A swipe clicks
 * the matching button, and a checked button animates the indicator, switches the page and scrolls
 * the strip, which keeps pager and strip in step. findViewById runs from initView and setListener
 * from initAction, while showTabView is never called in this class and must be called by the
 * subclass.
 */
package com.chinamobile.gz.mobileom.statistics.tab;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.android.app.base.activity.BaseBmdpActivity;
import com.welrarix.android.app.base.tab.adapter.TabFragmentPagerAdapter;
import com.welrarix.android.app.base.tab.adapter.TabMenuAdapter;
import com.welrarix.android.app.base.tab.pojo.TabInfo;
import com.welrarix.android.app.base.tab.view.LineGridView;
import com.welrarix.android.app.base.tab.view.SyncHorizontalScrollView;
import com.welrarix.android.app.base.utils.display.DisplayUtil;
import com.chinamobile.gz.mobileom.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseHSTabActivity extends BaseBmdpActivity {
    public static String ARGUMENTS_NAME = "arguments_name";
    /**
     * Tabs supplied by the subclass, where index i is both radio button id i and pager page i.
     */
    protected ArrayList<TabInfo> mTabs = new ArrayList<TabInfo>();
    private RelativeLayout layout;
    private RelativeLayout rl_nav;
    private SyncHorizontalScrollView mHsv;
    private RadioGroup rg_nav_content;
    private ImageView iv_nav_left;
    private ImageView iv_nav_right;
    private ImageView iv_nav_indicator;
    /**
     * X offset where the indicator now sits; the next slide animation starts from here.
     */
    private int currentIndicatorLeft = 0;
    private ViewPager mViewPager;
    private TabFragmentPagerAdapter mAdapter;
    private LayoutInflater mInflater;
    /**
     * Pixel width of each tab button and of the indicator: the usable screen width divided by
     * currentNum.
     */
    private int indicatorWidth;
    /**
     * Flags for the popup grid, 1 for the selected tab and 0 for every other tab.
     */
    private int[] menustatus;
    /**
     * Index of the tab selected at startup, read from setSelectCheck.
     */
    private int selectCheck = 0;
    /**
     * Number of tabs visible at once, returned by supplyTabs and raised to at least 1.
     */
    private int currentNum;
    private LinearLayout down_layout;

    /**
     * trueShow,falseNo
     */
    protected boolean isShowRightPop() {
        // Off by default. When true, the popup button is shown and 30dp of the width is kept free
        // for it.
        return false;
    }

    ;

    /**
     * trueShow,falseNo
     */
    protected boolean isShowTabArrow() {
        // Off by default. When true, the right arrow shows if there are more tabs than fit, and
        // the scroll view is given both arrows.
        return false;
    }

    ;

    protected int setSelectCheck() {
        // Used as both radio id and page index, so the value must be below mTabs.size().
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setMainView() {
        return R.layout.boco_layout_tab_activity;
    }

    /**
     * 补充tabs
     *
     * @param tabs
     * @return currentNum
     */
    protected abstract int supplyTabs(List<TabInfo> tabs);

    /**
     * 設置右上角傳入文本<br />
     * <p>
     * 例：展开全部
     */
    protected CharSequence setRightPopTitle() {
        return "";
    }

    ;

    /**
     * 設置右上角列數
     */
    protected int setRightPopColumns() {
        // The popup grid uses three columns by default.
        return 3;
    }

    ;

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
    }

    @Override
    protected void initView() {
        super.initView();
        // Looks up the views that setListener and showTabView later use directly.
        findViewById();
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
    }

    @Override
    protected void initAction() {
        super.initAction();
        setListener();
    }

    protected void setListener() {
        // Swiping to page arg0 clicks the button at the same index, which fires the checked-change
        // listener below; the child-count check stops a page without a button from failing.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {

                if (rg_nav_content != null && rg_nav_content.getChildCount() > arg0) {
                    ((RadioButton) rg_nav_content.getChildAt(arg0)).performClick();
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        rg_nav_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SuppressLint("NewApi")
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is used as a child index, which works because initNavigationHSV gives
                // button i the id i.
                if (rg_nav_content.getChildAt(checkedId) != null) {
                    // Slides the indicator from its last x to the new button's left edge, and
                    // fillAfter keeps it there after the 300 ms animation.
                    TranslateAnimation animation = new TranslateAnimation(currentIndicatorLeft, ((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft(), 0f, 0f);
                    animation.setInterpolator(new LinearInterpolator());
                    animation.setDuration(300);
                    animation.setFillAfter(true);
                    iv_nav_indicator.startAnimation(animation);
                    mViewPager.setCurrentItem(checkedId);
                    currentIndicatorLeft = ((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft();
                    // With one visible tab, the strip scrolls by the checked button's offset from
                    // the first button, so the checked tab sits at the left edge.
                    if (currentNum == 1) {
                        mHsv.smoothScrollTo(((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft() - ((RadioButton) rg_nav_content.getChildAt(currentNum - 1)).getLeft(), 0);
                    } else {
                        // Scrolls only when not all tabs fit. Tabs 0 and 1 scroll to the start. A
                        // later tab puts the next button where the last visible slot begins, which
                        // keeps one tab beyond the selection in view, and the last tab uses its
                        // own left edge instead. Example: 100 px tabs, currentNum 4, checkedId 5
                        // of 8: moveTo is button 6's left (600) minus button 3's left (300), which
                        // scrolls to 300 and shows tabs 3 to 6.
                        if (currentNum < mTabs.size()) {
                            int moveTo = 0;
                            if (checkedId > 1) {
                                moveTo = checkedId < mTabs.size() - 1 ? ((RadioButton) rg_nav_content.getChildAt(checkedId + 1)).getLeft() : ((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft();
                            }
                            mHsv.smoothScrollTo(moveTo - ((RadioButton) rg_nav_content.getChildAt(currentNum - 1)).getLeft(), 0);
                        }
                    }
                }
            }
        });
        // Opens a full-width popup grid that lists every tab and highlights the current page.
        down_layout.setOnClickListener(new View.OnClickListener() {
            @TargetApi(19)
            @Override
            public void onClick(View v) {
                View menuView = getLayoutInflater().inflate(R.layout.boco_layout_tab_right_pop_menu, null);
                LineGridView myGridView = new LineGridView(BaseHSTabActivity.this);
                final RelativeLayout gridViewLayout = (RelativeLayout) menuView.findViewById(R.id.gridviewlayout);
                TextView textViewRightPopTitle = (TextView) menuView.findViewById(R.id.textViewRightPopTitle);
                final TabMenuAdapter adapter = new TabMenuAdapter(BaseHSTabActivity.this, mTabs);
                gridViewLayout.addView(myGridView);
                myGridView.setAdapter(adapter);
                myGridView.setNumColumns(setRightPopColumns());
                textViewRightPopTitle.setText(setRightPopTitle().toString());
                // The flags are rebuilt each time the popup opens, with only the current page
                // marked 1.
                menustatus = new int[mTabs.size()];
                for (int i = 0; i < menustatus.length; i++) {
                    if (i == mViewPager.getCurrentItem()) {
                        menustatus[i] = 1;
                    } else {
                        menustatus[i] = 0;
                    }
                }
                adapter.setMenustatus(menustatus);
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int windowWitdh = dm.widthPixels; // 屏幕宽度
                RelativeLayout rl_tab = (RelativeLayout) findViewById(R.id.rl_tab);

                //获取控件绝对坐标
                int[] location = new int[2];
                rl_tab.getLocationOnScreen(location);
                // The popup reaches from the tab bar's top to the bottom of the screen, and the
                // true argument makes it focusable so Back closes it.
                final PopupWindow menuWindow = new PopupWindow(menuView, windowWitdh, dm.heightPixels - location[1], true);
                menuWindow.setFocusable(true); // 让popupwindow获得焦点【控制返回键】
                // Setting a background drawable is what lets a PopupWindow react to outside
                // touches on older Android versions.
                menuWindow.setBackgroundDrawable(new BitmapDrawable());
                menuWindow.showAtLocation(rl_tab, Gravity.NO_GRAVITY, location[0] - menuWindow.getWidth(), location[1]); // 在指定位置显示
                View window_view = menuView.findViewById(R.id.window_view);
                // Dims the area around the grid with dark gray at 30% opacity, and tapping that
                // area closes the popup.
                window_view.setBackgroundColor(Color.rgb(40, 40, 40));
                window_view.setAlpha(0.3f);
                window_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 关闭popupwindow
                        menuWindow.dismiss();
                    }
                });
                LinearLayout up_layout = (LinearLayout) menuView.findViewById(R.id.up_layout);
                up_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 关闭popupwindow
                        menuWindow.dismiss();
                    }
                });
                // 设置GridView项的事件
                myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Checking the chosen button switches the page through the checked-change
                        // listener, and setCheck also scrolls the strip when the index lies past
                        // the first screenful.
                        setCheck(position);
                        for (int i = 0; i < menustatus.length; i++) {
                            if (i == position) {
                                menustatus[i] = 1;
                            } else {
                                menustatus[i] = 0;
                            }
                        }
                        menuWindow.dismiss();
                    }
                });
            }
        });
    }

    protected void showTabView() {
        layout.setVisibility(View.GONE);
        // Asks the subclass for tabs and the visible count, turning 0 or less into 1 so the
        // divisions below cannot divide by zero.
        currentNum = supplyTabs(mTabs);
        selectCheck = setSelectCheck();
        if (currentNum <= 0) currentNum = 1;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (isShowRightPop()) {
            down_layout.setVisibility(View.VISIBLE);
            // Keeps 30dp free for the popup button. Example: a 1080 px screen where 30dp is 90 px
            // and currentNum is 4 gives (1080-90)/4 = 247 px per tab after integer division.
            indicatorWidth = (dm.widthPixels - DisplayUtil.dip2px(this, 30f)) / currentNum;
        } else {
            down_layout.setVisibility(View.GONE);
            indicatorWidth = dm.widthPixels / currentNum;
        }
        ViewGroup.LayoutParams cursor_Params = iv_nav_indicator.getLayoutParams();
        cursor_Params.width = indicatorWidth;// 初始化滑动下标的宽
        iv_nav_indicator.setLayoutParams(cursor_Params);
        if (isShowTabArrow()) {
            // The right arrow appears only when there are more tabs than fit on screen.
            if (mTabs.size() > currentNum) {
                iv_nav_right.setVisibility(View.VISIBLE);
            }
            if (isShowRightPop()) {
                mHsv.setSomeParam(rl_nav, iv_nav_left, iv_nav_right, this, DisplayUtil.dip2px(this, 30f));
            } else {
                mHsv.setSomeParam(rl_nav, iv_nav_left, iv_nav_right, this);
            }
        } else {
            mHsv.setSomeParam(rl_nav, this);
        }
        mInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initNavigationHSV();
        // 初始化fragment和viewpager
        mAdapter = new TabFragmentPagerAdapter(this, getSupportFragmentManager(), mTabs);
        mViewPager.setAdapter(mAdapter);
        // Keeps every page loaded, so switching tabs never recreates a fragment.
        mViewPager.setOffscreenPageLimit(mTabs.size());
        // Opens on the same index that initNavigationHSV has already checked.
        mViewPager.setCurrentItem(selectCheck);
    }

    /**
     * Rebuilds the radio group from mTabs, giving each button an id equal to its index and the
     * width indicatorWidth, then checks the initial tab.
     */
    private void initNavigationHSV() {
        rg_nav_content.removeAllViews();
        for (int i = 0; i < mTabs.size(); i++) {
            RadioButton rb = (RadioButton) mInflater.inflate(R.layout.boco_layout_tab_radiogroup_item, null);
            rb.setId(i);
            rb.setText(mTabs.get(i).getName());
            rb.setLayoutParams(new ViewGroup.LayoutParams(indicatorWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            rg_nav_content.addView(rb);
        }
        setCheck(selectCheck);
        // 设置导航条的初始位置
        rg_nav_content.post(new Runnable() {
            @Override
            public void run() {
                // 选中项
                currentIndicatorLeft = ((RadioButton) rg_nav_content.getChildAt(selectCheck)).getLeft();
                TranslateAnimation animation = new TranslateAnimation(currentIndicatorLeft, ((RadioButton) rg_nav_content.getChildAt(selectCheck)).getLeft(), 0f, 0f);
                animation.setInterpolator(new LinearInterpolator());
                animation.setDuration(300);
                animation.setFillAfter(true);
                iv_nav_indicator.startAnimation(animation);
            }
        });
    }

    protected void findViewById() {
        layout = (RelativeLayout) findViewById(R.id.layout);
        rl_nav = (RelativeLayout) findViewById(R.id.rl_nav);
        mHsv = (SyncHorizontalScrollView) findViewById(R.id.mHsv);
        rg_nav_content = (RadioGroup) findViewById(R.id.rg_nav_content);
        iv_nav_indicator = (ImageView) findViewById(R.id.iv_nav_indicator);
        iv_nav_left = (ImageView) findViewById(R.id.iv_nav_left);
        iv_nav_right = (ImageView) findViewById(R.id.iv_nav_right);
        mViewPager = (ViewPager) findViewById(R.id.mViewPager);
        down_layout = (LinearLayout) findViewById(R.id.down_layout);
    }

    /**
     * Checks the button at the given index. If that index lies beyond the first screenful (>=
     * currentNum), it also scrolls the strip once layout is done.
     */
    private void setCheck(int selectCheck) {
        rg_nav_content.check(selectCheck);
        if (selectCheck >= currentNum) {
            mHsv.post(new Runnable() {
                @Override
                public void run() {
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    //方向左移动真实距离，加上多次移动距离
                    int width = dm.widthPixels;
                    if (isShowRightPop()) {
                        width = dm.widthPixels - DisplayUtil.dip2px(BaseHSTabActivity.this, 30f);
                    }
                    // The scroll target is the number of whole screens passed (selectCheck /
                    // currentNum) times the usable width, plus the left edge of button
                    // (selectCheck % currentNum + 1) when selectCheck > 1, minus the left edge of
                    // the last visible slot. Example: width 1000, currentNum 4, 250 px tabs,
                    // selectCheck 5: 1000 + 500 - 750 = 750, which shows tabs 3 to 6.
                    mHsv.smoothScrollTo((selectCheck / currentNum) * width + (selectCheck > 1 ? ((RadioButton) rg_nav_content.getChildAt(selectCheck % currentNum + 1)).getLeft() : 0) - ((RadioButton) rg_nav_content.getChildAt(currentNum - 1)).getLeft(), 0);
                }
            });
        }
    }
}
