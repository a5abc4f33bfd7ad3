/*
 * Contract for building a load-more footer. The factory makes an ILoadMoreView, which receives a
 * footer adder and a click listener, then shows one of four states: loading, failed, no more, or
 * normal.
 */
package com.welrarix.android.cptr.loadmore;

import android.view.View;

public interface ILoadViewMoreFactory {

    public interface FootViewAdder {

        /**
         * The footer can be supplied either as an existing view or as a layout resource id; both
         * overloads return a View.
         */
        public View addFootView(View footView);

        public View addFootView(int layoutId);
    }

    public interface ILoadMoreView{

        /**
         * @param footViewAdder 底部的FootView加载器
         * @param onClickRefreshListener 刷新监听器。单击加载更多时的触发。
         *                               onClickRefreshListener.onClick() 会在showFail中被触发。
         */
        public void init(FootViewAdder footViewAdder, View.OnClickListener onClickRefreshListener);

        /**显示加载更多 **/
        public void showLoading();

        /**加载失败。e==null表示是自动加载更多时引发的失败，不用提示用户点击刷新。
         * 否则是需要用户单击以刷新的失败。
         * **/
        public void showFail(Exception e);

        /**没有更多加载更多**/
        public void showNomore();

        /**显示正常数据状态（即有数据，显示加载更多，可触发单击后加载更数据）*/
        public void showNormal();
    }

    /**生产加载更多的View**/
    public ILoadMoreView madeLoadMoreView();

}
