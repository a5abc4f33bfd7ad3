/*
 * Narrows the indicator under each tab of a support TabLayout by giving every tab view equal
 * weight and side margins. It reaches the private strip of tab views by reflection, so it must run
 * after the tabs exist, and it changes nothing if the field cannot be read.
 */
package com.chinamobile.gz.mobileom.mainpage.netsubject.uitls;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

/**
 * TabLayout 下划线宽度: gives every tab a left and right margin, so the indicator under it is
 * narrower than the tab.
 */
public class TabLayoutUtils {

    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        LinearLayout llTab;
        try {
            // mTabStrip is a private field of the support TabLayout; if it is absent the catch
            // below returns with no change.
            Field tabStrip = TabLayout.class.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return;
        }
        // Dips are converted with the system display metrics and truncated, e.g. 10 dip at density
        // 2.75 gives 27 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Padding is cleared so that the margins alone set the inset.
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 shares the strip's width equally among tabs; the margins then
            // shrink each tab view and the indicator drawn under it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
