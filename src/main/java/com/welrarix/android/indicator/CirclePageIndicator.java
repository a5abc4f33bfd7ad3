package com.welrarix.android.indicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Circle dots for a ViewPager (the main page's index grid); the same drawing as CustomIndicator.
 */
public class CirclePageIndicator extends CustomIndicator {

    public CirclePageIndicator(Context context) {
        super(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
