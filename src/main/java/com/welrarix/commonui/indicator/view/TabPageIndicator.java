/*
 * setViewPager registers this view as the pager's page-change listener, and notifyDataSetChanged
 * builds one TextView tab per page. A tap sets the pager's page, the pager calls back
 * onPageSelected, and setCurrentItem restyles the tabs and scrolls the chosen one toward the
 * centre. Callbacks are then passed on to the listener given in setOnPageChangeListener.
 * setCurrentItem and notifyDataSetChanged need a bound pager first.
 */
package com.welrarix.commonui.indicator.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrarix.commonutil.display.DisplayUtil;

/**
 * A scrolling strip of tabs, one per pager page titled by the adapter's getPageTitle (with the
 * icon of an IconPagerAdapter); tapping a tab shows its page, and the selected tab is marked.
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {

    private static final int SELECTED_COLOR = 0xFF1E88E5;
    private static final int NORMAL_COLOR = 0xFF666666;

    private final LinearLayout tabLayout;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int selectedTabIndex;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Binding the same pager again returns early, so the listener is not registered twice.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            // The previous pager stops reporting to this view before the new one is bound.
            viewPager.removeOnPageChangeListener(this);
        }
        // An adapter is needed because notifyDataSetChanged reads its count and titles straight
        // away.
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        view.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        // Binding comes first, since setCurrentItem throws without a pager.
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void notifyDataSetChanged() {
        // Tabs are rebuilt from scratch, so the child index always equals the page index.
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        IconPagerAdapter iconAdapter = adapter instanceof IconPagerAdapter ? (IconPagerAdapter) adapter : null;
        int pad = DisplayUtil.dip2px(getContext(), 12);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad / 2, pad, pad / 2);
            // An icon id of 0 means no icon for that page.
            if (iconAdapter != null && iconAdapter.getIconResId(i) != 0) {
                tab.setCompoundDrawablesWithIntrinsicBounds(iconAdapter.getIconResId(i), 0, 0, 0);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            // Width 0 with weight 1 splits the strip's width equally; setFillViewport stretches
            // the strip to at least the scroll view's width.
            tabLayout.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        setFillViewport(true);
        // The kept selection is clamped to the new page count: index 5 with 3 pages becomes 2, and
        // with 0 pages it becomes -1, so Math.max passes 0.
        if (selectedTabIndex >= adapter.getCount()) {
            selectedTabIndex = adapter.getCount() - 1;
        }
        setCurrentItem(Math.max(selectedTabIndex, 0));
        requestLayout();
    }

    @Override
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        selectedTabIndex = item;
        // This also moves the pager, so the method works both when called from code and from
        // onPageSelected.
        viewPager.setCurrentItem(item);
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            TextView tab = (TextView) tabLayout.getChildAt(i);
            boolean selected = i == item;
            tab.setSelected(selected);
            tab.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            tab.setBackgroundColor(selected ? 0x141E88E5 : Color.TRANSPARENT);
            if (selected) {
                // Scrolls so the tab is centred: a tab at left 300 and 100 wide, in a 400-wide
                // view, gives scroll x 300 - 150 = 150.
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        }
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Tabs are restyled before the outer listener hears of the change.
        setCurrentItem(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
