/*
 * A PtrFrameLayout whose constructors each build a PtrJellyHeader, set it as the header view and
 * register it as a UI handler, so the same object draws the header and gets the refresh callbacks.
 * getHeader exposes that instance for further setup.
 */
package com.welrarix.android.cptr;

import android.content.Context;
import android.util.AttributeSet;

import com.welrarix.android.cptr.header.PtrJellyHeader;

/**
 *  PtrFrameLayout 新的实现
 *  更换下拉刷新头部样式
 */
public class PtrJellyFrameLayout extends PtrFrameLayout{


    private PtrJellyHeader mJellyHeader;

    public PtrJellyFrameLayout(Context context) {
        super(context);

        initHeader();

    }

    public PtrJellyFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    public PtrJellyFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initHeader();
    }

    /**
     * Runs right after the superclass constructor in all three constructors, so the header exists
     * as soon as the layout is built.
     */
    private void initHeader(){
        mJellyHeader = new PtrJellyHeader(getContext());
        setHeaderView(mJellyHeader);
        addPtrUIHandler(mJellyHeader);
    }

    public PtrJellyHeader getHeader(){
        return mJellyHeader;
    }
}
