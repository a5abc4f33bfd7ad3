/*
 * Callbacks a pull-to-refresh frame sends to its UI parts on reset, refresh prepare, begin and
 * completion, and on each position change with touch state, status and indicator.
 */
package com.welrarix.android.cptr;

import com.welrarix.android.cptr.indicator.PtrIndicator;

public interface PtrUIHandler {

    void onUIReset(PtrFrameLayout frame);

    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    /**
     * 刷新过程中，位置发生了变化
     * @param frame
     * @param isUnderTouch
     * @param status
     * @param ptrIndicator
     */
    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
