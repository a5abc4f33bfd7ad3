/*
 * Checks that the tab indicator and a ViewPager stay in step. A three-page pager is built whose
 * page titles come from TITLES. The indicator is bound to it, and a page-change listener is set on
 * the indicator to record selections. A tab click must move the pager, mark the tab selected and
 * reach that listener, and moving the pager from code must select the matching tab.
 */
package com.welrarix.commonui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrarix.commonui.indicator.view.TabPageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-centre tab strip follows the pager and moves it.
 */
@RunWith(RobolectricTestRunner.class)
public class PageIndicatorsTest {

    private static final String[] TITLES = {"推荐", "排行", "分类"};

    /**
     * Each page is a TextView showing its title. instantiateItem adds it to the container and
     * returns the view itself, which is why isViewFromObject compares the two by identity and
     * destroyItem casts the object back to a View.
     */
    private static ViewPager pager(Activity activity) {
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                page.setText(TITLES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        return pager;
    }

    @Test
    public void tabStripSelectsPagesAndFollowsThePager() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LinearLayout root = new LinearLayout(activity);
        activity.setContentView(root);
        ViewPager pager = pager(activity);
        TabPageIndicator tabs = new TabPageIndicator(activity);
        root.addView(tabs);
        root.addView(pager);
        final List<Integer> selected = new ArrayList<Integer>();
        // The listener is set on the indicator rather than on the pager, so the selections
        // recorded come through the indicator.
        tabs.setViewPager(pager);
        tabs.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });

        // The indicator's first child holds one TextView per page, in page order. Child 1
        // therefore carries the second title.
        LinearLayout strip = (LinearLayout) tabs.getChildAt(0);
        assertEquals("排行", ((TextView) strip.getChildAt(1)).getText().toString());
        strip.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(strip.getChildAt(2).isSelected());
        // A click on tab 2 moves the pager to page 2, and the last selection the listener saw is
        // also 2.
        assertEquals(Integer.valueOf(2), selected.get(selected.size() - 1));

        pager.setCurrentItem(0);
        assertTrue(strip.getChildAt(0).isSelected());
    }
}
