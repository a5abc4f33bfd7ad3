package com.welrarix.commonui.indicator.view;

/**
 * 提供页面图标的适配器
 */
public interface IconPagerAdapter {
    /**
     * 获取页数
     */
    int getCount();

    /**
     * 获取图标资源id
     *
     * @param index
     */
    int getIconResId(int index);
}
