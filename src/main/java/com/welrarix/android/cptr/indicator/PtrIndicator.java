package com.welrarix.android.cptr.indicator;

/**
 * Pull position of a PtrFrameLayout: how far the content is pulled down now and how far it may
 * go. The refresh threshold is the header height.
 */
public class PtrIndicator {

    /**
     * Largest pull offset in px; 0 means twice the header height.
     */
    public int mMaxPullHeight;

    private int mCurrentPos;
    private int mHeaderHeight;

    public int getCurrentPosY() {
        return mCurrentPos;
    }

    public void setCurrentPos(int pos) {
        mCurrentPos = pos;
    }

    public int getHeaderHeight() {
        return mHeaderHeight;
    }

    public void setHeaderHeight(int height) {
        mHeaderHeight = height;
    }

    public int getMaxPullHeight() {
        return mMaxPullHeight > 0 ? mMaxPullHeight : mHeaderHeight * 2;
    }

    public int getOffsetToRefresh() {
        return mHeaderHeight;
    }

    public boolean isOverOffsetToRefresh() {
        return mHeaderHeight > 0 && mCurrentPos >= getOffsetToRefresh();
    }
}
