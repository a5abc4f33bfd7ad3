package com.welrarix.commonui.indicator.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A row of dots, one per pager page; the current page's dot is filled. The framework's indicator
 * draws it; here the other pages' dots are translucent white.
 */
public class CustomIndicator extends com.welrarix.android.indicator.CustomIndicator implements PageIndicator {

    public CustomIndicator(Context context) {
        this(context, null);
    }

    public CustomIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPagePaint.setColor(0x66FFFFFF);
    }
}
