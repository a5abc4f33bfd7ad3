package com.welrarix.android.cptr;

import android.view.View;

/**
 * Handler of {@link PtrFrameLayout} which gets notification while the ptrFrameLayout initiate refresher, also it's used to
 * check the refresher status about weather can be refreshed or not status.
 * 下拉刷新钩子
 */
public interface PtrHandler {

    /**
     * Prevent refresh while content view is on the top of a refresher in progress, or dragging to refresh. You can make your
     * logic by changing the return value in this method. By default is uses
     * {@link PtrDefaultHandler#checkContentCanBePulledDown(PtrFrameLayout, View, View)}.<br/><br/>
     *  这里表示：
     *  在 content 视图中刷新已经在进行中，或点击刷新时，阻止刷新。
     *  你可以修改判断逻辑的返回值
     * @param frame
     * @param content
     * @param header
     * @return
     */
    boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);

    /**
     * The key event, when ptrFrameLayout start refresh, You should do your work in this method, such as send request to server.
     * When the work is complete, the ptrFrameLayout should be stop refresh status by
     * {@link PtrFrameLayout#refreshComplete()}
     * @param frame
     */
    void onRefreshBegin(final PtrFrameLayout frame);
}
