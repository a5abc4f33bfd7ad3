/*
 * Builds an abstract activity that shows a horizontally scrolling strip of radio-button tabs above
 * a ViewPager of fragments, with a sliding indicator image and an optional drop-down grid listing
 * every tab. During setup, the base class hooks cache the initial tab, look up the views, call
 * showView and then setListener. showView asks the subclass's supplyTabs to fill mTabs and to
 * return how many tabs fit on screen at once, then sizes every tab from that count. After that, a
 * page swipe clicks the matching radio button, and checking a button moves the indicator, switches
 * the page and scrolls the strip. The listeners share currentIndicatorLeft, currentNum and
 * menustatus.
 */
package com.welrarix.android.app.base.tab.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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

import com.welrarix.android.app.base.R;
import com.welrarix.android.app.base.activity.BaseBmdpActivity;
import com.welrarix.android.app.base.tab.adapter.TabFragmentPagerAdapter;
import com.welrarix.android.app.base.tab.adapter.TabMenuAdapter;
import com.welrarix.android.app.base.tab.pojo.TabInfo;
import com.welrarix.android.app.base.tab.view.LineGridView;
import com.welrarix.android.app.base.tab.view.SyncHorizontalScrollView;
import com.welrarix.android.app.base.utils.display.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses must implement supplyTabs and may override the protected hooks that set the first
 * tab, the drop-down menu and the edge arrows.
 */
public abstract class BocoBmdpHSBaseTabActivity extends BaseBmdpActivity {
	/**
	 * 项数
	 */
	private int currentNum;
	/**
	 * 横向滚动标签布局
	 */
	private SyncHorizontalScrollView mHsv;
	/**
	 * 指示布局
	 */
	private RadioGroup rg_nav_content;
	/**
	 * 指示图片
	 */
	private ImageView iv_nav_indicator;
	/**
	 * 左、右阴影
	 */
	private ImageView iv_nav_left, iv_nav_right;
	private RelativeLayout rl_nav;
	private LinearLayout down_layout;
	/**
	 * 滑动的Viewpager
	 */
	private ViewPager mViewPager;
	/**
	 * 装填的Tab列表
	 */
	protected ArrayList<TabInfo> mTabs;
	private LayoutInflater mInflater;
	/**
	 * Width in pixels of each tab and of the indicator, computed once in showView.
	 */
	private int indicatorWidth;

	private RelativeLayout layout_2;
	/**
	 * One flag per tab for the drop-down grid: 1 marks the current tab and 0 marks the rest. It is
	 * rebuilt each time the menu opens.
	 */
	private int[] menustatus;
	private TabFragmentPagerAdapter mAdapter;
	public static String ARGUMENTS_NAME = "arguments_name";

	/**
	 * Index of the tab selected at start. It is read once in initDataBeforeView and reused by
	 * initNavigationHSV and showView.
	 */
	protected int setSelectCheck() {
		return 0;
	}

	/**
	 * 是否显示右侧按钮，默认不显示
	 * 
	 * @return
	 */
	protected boolean isShowRightPop() {
		return false;
	}

	/**
	 * 是否显示左右指示图
	 * 
	 * @return 默认不显示（false）
	 */
	protected boolean isShowTabArrow() {
		return false;
	}

	/**
	 * 设置右侧按钮标题
	 * 
	 * @return
	 */
	protected CharSequence setRightPopTitle() {
		return "";
	}

	/**
	 * 设置右侧按钮列数
	 * 
	 * @return 默认3列
	 */
	protected int setRightPopColumns() {
		return 3;
	}

	private int selectCheck = 0;

	/** 补充Tab列表 **/
	protected abstract int supplyTabs(List<TabInfo> list);

	public BocoBmdpHSBaseTabActivity() {
		mTabs = new ArrayList<TabInfo>();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int setMainView() {
		return R.layout.boco_layout_tab_activity;
	}

	@Override
	protected void initDataBeforeView() {
		super.initDataBeforeView();
		selectCheck = setSelectCheck();
	}

	@Override
	protected void initView() {
		super.initView();
		findViewById();
	}

	@Override
	protected void initDataAfterView() {
		super.initDataAfterView();
		showView();
	}

	@Override
	protected void initAction() {
		super.initAction();
		setListener();
	}

	protected void findViewById() {
		layout_2 = (RelativeLayout) findViewById(R.id.layout);
		layout_2.setVisibility(View.GONE);
		rl_nav = (RelativeLayout) findViewById(R.id.rl_nav);
		mHsv = (SyncHorizontalScrollView) findViewById(R.id.mHsv);
		rg_nav_content = (RadioGroup) findViewById(R.id.rg_nav_content);
		iv_nav_indicator = (ImageView) findViewById(R.id.iv_nav_indicator);
		iv_nav_left = (ImageView) findViewById(R.id.iv_nav_left);
		iv_nav_right = (ImageView) findViewById(R.id.iv_nav_right);
		mViewPager = (ViewPager) findViewById(R.id.mViewPager);
		down_layout = (LinearLayout) findViewById(R.id.down_layout);
	}

	protected void showView() {
		// The value returned here is the number of tabs visible at once, not the list size. Zero
		// or less is raised to 1 so the width divisions below never divide by zero.
		currentNum = supplyTabs(mTabs);
		if (currentNum <= 0)
			currentNum = 1;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		if (isShowRightPop()) {
			down_layout.setVisibility(View.VISIBLE);
			// The right-hand drop-down button takes 30dp, so only the remaining width is shared.
			// For example, with a 1080 px screen, 4 visible tabs and 30dp converting to 90 px,
			// each tab is (1080-90)/4 = 247 px.
			indicatorWidth = (dm.widthPixels - DisplayUtil.dip2px(this, 30.0f)) / currentNum;
		} else {
			down_layout.setVisibility(View.GONE);
			indicatorWidth = dm.widthPixels / currentNum;
		}
		LayoutParams cursor_Params = iv_nav_indicator.getLayoutParams();
		cursor_Params.width = indicatorWidth;// 初始化滑动下标的宽
		iv_nav_indicator.setLayoutParams(cursor_Params);

		if (isShowTabArrow()) {
			// The right arrow starts visible only when some tabs lie beyond the first screen.
			if (mTabs.size() > currentNum) {
				iv_nav_right.setVisibility(View.VISIBLE);
			}
			if (isShowRightPop())
				mHsv.setSomeParam(rl_nav, iv_nav_left, iv_nav_right, this, DisplayUtil.dip2px(this, 30.0f));
			else
				mHsv.setSomeParam(rl_nav, iv_nav_left, iv_nav_right, this);
		} else {
			mHsv.setSomeParam(rl_nav, this);
		}
		mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		initNavigationHSV();

		mAdapter = new TabFragmentPagerAdapter(this, getSupportFragmentManager(), mTabs);

		mViewPager.setAdapter(mAdapter);
		// Allowing as many offscreen pages as there are tabs keeps every fragment alive after it
		// is first created.
		mViewPager.setOffscreenPageLimit(mTabs.size());
		mViewPager.setCurrentItem(selectCheck);
	}

	private int currentIndicatorLeft = 0;

	/**
	 * HorizontalScrollView 中的RadioGroup里的.add RadioButton
	 */
	private void initNavigationHSV() {
		rg_nav_content.removeAllViews();
		for (int i = 0; i < mTabs.size(); i++) {
			RadioButton rb = (RadioButton) mInflater.inflate(R.layout.boco_layout_tab_radiogroup_item, null);
			// Each button's id equals its index, so checkedId in the listener is at once the page
			// index and the child index.
			rb.setId(i);
			rb.setText(mTabs.get(i).getName());
			rb.setLayoutParams(new LayoutParams(indicatorWidth, LayoutParams.FILL_PARENT));
			rg_nav_content.addView(rb);
		}
		setCheck(selectCheck);
		// The post runs the code after layout; before that, getLeft still returns 0.
		rg_nav_content.post(new Runnable() {

			@Override
			public void run() {
				RadioButton rb = (RadioButton) rg_nav_content.getChildAt(selectCheck);
				currentIndicatorLeft = rb.getLeft();
				// The start and end are both the tab's left edge, so the indicator jumps there
				// without sliding. setFillAfter keeps it in place, and currentIndicatorLeft
				// becomes the start point for later slides.
				TranslateAnimation animation = new TranslateAnimation(currentIndicatorLeft, rb.getLeft(), 0f, 0f);
				animation.setInterpolator(new LinearInterpolator());
				animation.setDuration(300);
				animation.setFillAfter(true);
				iv_nav_indicator.startAnimation(animation);
			}
		});
	}

	/**
	 * Set the check sate of radiogroup according to specific id.
	 * 
	 * @param id
	 */
	private void setCheck(final int id) {
		rg_nav_content.check(id);
		// Tabs on the first screen need no scroll; later tabs scroll the strip by whole screen
		// widths plus an offset within the screen.
		if (id >= currentNum) {
			mHsv.post(new Runnable() {
				@Override
				public void run() {
					DisplayMetrics dm = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(dm);
					// Example with 270 px tabs, currentNum 4, id 5 and a 1080 px screen: child 2's
					// left is 540 and child 3's left is 810, giving -270. Adding 1080*(5/4) = 1080
					// scrolls to 810.
					int to =
							(id > 1 ? rg_nav_content.getChildAt(id % currentNum + 1).getLeft() : 0)
									-
									rg_nav_content.getChildAt(
											currentNum - 1)
											.getLeft();
					to += (dm.widthPixels - (isShowRightPop() ? DisplayUtil.dip2px(BocoBmdpHSBaseTabActivity.this, 30.0f) : 0)) * (id / currentNum);
					mHsv.smoothScrollTo(to, 0);
				}
			});
		}
	}

	protected void setListener() {
		/*************** ViewPager Listener ******************/
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Clicking the button checks it, which fires onCheckedChanged below. That listener
				// moves the indicator and scrolls the strip, keeping them in step with swipes.
				if (null != rg_nav_content && rg_nav_content.getChildCount() > position) {
					((RadioButton) rg_nav_content.getChildAt(position)).performClick();
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		/*************** RadioGroup Listener ******************/
		rg_nav_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@SuppressLint("NewApi")
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {// 点击RadioButton时切换ViewPager
				if (rg_nav_content.getChildAt(checkedId) != null) {
					int left = 0;
					// The indicator slides from its last recorded left edge to the new tab's left
					// edge over 300 ms.
					TranslateAnimation animation = new TranslateAnimation(currentIndicatorLeft, ((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft(), 0f,
							0f);
					animation.setInterpolator(new LinearInterpolator());
					animation.setDuration(300);
					animation.setFillAfter(true);
					iv_nav_indicator.startAnimation(animation);

					mViewPager.setCurrentItem(checkedId);

					currentIndicatorLeft = ((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft();
					// With one visible tab, the strip scrolls so the checked tab sits at the left
					// edge, because child 0's left is 0.
					if (currentNum == 1) {
						mHsv.smoothScrollTo(
								((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft()
										- ((RadioButton) rg_nav_content.getChildAt(currentNum - 1)).getLeft(), 0);
					} else if (currentNum < mTabs.size()) {
						// This aims at the tab after the checked one, or at the checked tab itself
						// if it is last, so that one neighbour stays in view. Example with 270 px
						// tabs, currentNum 4, 8 tabs and checkedId 5: child 6's left is 1620 and
						// child 3's left is 810, so the strip scrolls to 810 and shows tabs 3 to
						// 6.
						left = checkedId > 1 ? ((RadioButton) rg_nav_content.getChildAt(checkedId < mTabs.size() - 1 ? checkedId + 1 : checkedId)).getLeft() : 0;
						mHsv.smoothScrollTo(left - ((RadioButton) rg_nav_content.getChildAt(currentNum - 1)).getLeft(), 0);
					}
				}
			}
		});

		/***************** Arrow Listener ******************/
		down_layout.setOnClickListener(new View.OnClickListener() {
			@TargetApi(Build.VERSION_CODES.KITKAT)
			@Override
			public void onClick(View v) {
				// A new menu view, grid and adapter are built on every open, so nothing is kept
				// between openings.
				final View menuView = BocoBmdpHSBaseTabActivity.this.getLayoutInflater().inflate(R.layout.boco_layout_tab_right_pop_menu, null);
				final LineGridView myGridView = new LineGridView(BocoBmdpHSBaseTabActivity.this);
				RelativeLayout gridViewLayout = (RelativeLayout) menuView.findViewById(R.id.gridviewlayout);
				TextView textViewRightPopTitle = (TextView) menuView.findViewById(R.id.textViewRightPopTitle);
				final TabMenuAdapter adapter = new TabMenuAdapter(BocoBmdpHSBaseTabActivity.this, mTabs);
				gridViewLayout.addView(myGridView);
				myGridView.setAdapter(adapter);
				myGridView.setNumColumns(setRightPopColumns());
				textViewRightPopTitle.setText(setRightPopTitle().toString());
				// The current ViewPager page is marked so the adapter can highlight it.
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
				int windowWitdh = dm.widthPixels;

				RelativeLayout rl_tab = (RelativeLayout) findViewById(R.id.rl_tab);
				// Set the loction to the location of rl_tab
				int[] location = new int[2];
				rl_tab.getLocationOnScreen(location);
				// Popup fills the screen below rl_tab
				final PopupWindow menuWindow = new PopupWindow(menuView, windowWitdh, dm.heightPixels - location[1], true);
				menuWindow.setFocusable(true);
				menuWindow.setBackgroundDrawable(new BitmapDrawable());
				// The menu's top is aligned with rl_tab's top.
				menuWindow.showAtLocation(rl_tab, Gravity.NO_GRAVITY, location[0] - menuWindow.getWidth(), location[1]);

				// The dimmed area behind the grid closes the menu when tapped, and so does
				// up_layout.
				View window_view = menuView.findViewById(R.id.window_view);
				window_view.setBackgroundColor(Color.rgb(40, 40, 40));
				window_view.setAlpha(0.3f);
				window_view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						menuWindow.dismiss();
					}
				});

				LinearLayout up_layout = (LinearLayout) menuView.findViewById(R.id.up_layout);
				up_layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						menuWindow.dismiss();
					}
				});

				myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Checking the tab goes through onCheckedChanged, which switches the page
						// and scrolls the strip. setCheck also scrolls by screen widths when the
						// position lies beyond the first screen.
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

}
