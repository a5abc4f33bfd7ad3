package com.welrarix.commonui.indicator.view;

import android.support.v4.view.ViewPager;

/**
 * ViewPager页面指示器
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    /**
     * 设置ViewPager控件及初始位置
     *
     * @param view
     * @param initialPosition
     */
    void setViewPager(ViewPager view, int initialPosition);

    /**
     * 设置ViewPager控件
     *
     * @param view
     */
    void setViewPager(ViewPager view);

    /**
     * 设置当前项的索引
     *
     * @param item
     */
    void setCurrentItem(int item);

    /**
     * 设置页面改变的监听器
     *
     * @param listener
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * 通知指示器数据已改变
     */
    void notifyDataSetChanged();

}
