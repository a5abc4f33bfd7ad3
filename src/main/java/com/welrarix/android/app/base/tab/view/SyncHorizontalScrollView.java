/*
 * Shows or hides two optional arrow images as the strip scrolls. The nav view's width is compared
 * with the usable width that setSomeParam computes once as screen width minus offset. Arrows
 * change only after setSomeParam has been called. Until then, or while the nav view or either
 * arrow is null, or while the activity is finishing, a scroll changes nothing else.
 */
package com.welrarix.android.app.base.tab.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * Scrolling tab strip. With arrow images given, the left arrow shows while tabs are hidden on the
 * left and the right arrow while tabs are hidden on the right.
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

    private View mNavView;
    private ImageView mLeftImage;
    private ImageView mRightImage;
    private int mWindowWidth;
    private Activity mActivity;

    public SyncHorizontalScrollView(Context context) {
        super(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSomeParam(View navView, Activity activity) {
        setSomeParam(navView, null, null, activity, 0);
    }

    public void setSomeParam(View navView, ImageView leftImage, ImageView rightImage, Activity activity) {
        setSomeParam(navView, leftImage, rightImage, activity, 0);
    }

    /**
     * @param offset px of the screen width not available to the strip (e.g. a menu button)
     */
    public void setSomeParam(View navView, ImageView leftImage, ImageView rightImage, Activity activity, int offset) {
        mActivity = activity;
        mNavView = navView;
        mLeftImage = leftImage;
        mRightImage = rightImage;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Taken once from the display, so a later change in screen width is not picked up. For
        // example, a 1080 px screen with a 120 px offset gives 960.
        mWindowWidth = dm.widthPixels - offset;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mActivity == null || mActivity.isFinishing() || mNavView == null || mLeftImage == null || mRightImage == null) {
            return;
        }
        // The whole strip fits, so neither arrow is needed.
        if (mNavView.getWidth() <= mWindowWidth) {
            mLeftImage.setVisibility(View.GONE);
            mRightImage.setVisibility(View.GONE);
        } else if (l == 0) {
            mLeftImage.setVisibility(View.GONE);
            mRightImage.setVisibility(View.VISIBLE);
        } else if (mNavView.getWidth() - l <= mWindowWidth) {
            mLeftImage.setVisibility(View.VISIBLE);
            mRightImage.setVisibility(View.GONE);
        } else {
            mLeftImage.setVisibility(View.VISIBLE);
            mRightImage.setVisibility(View.VISIBLE);
        }
    }
}
