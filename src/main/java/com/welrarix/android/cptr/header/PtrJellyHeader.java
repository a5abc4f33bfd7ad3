/*
 * A header view for the pull-to-refresh frame: a stretchy "jelly" shape above a status line. It
 * inflates a layout holding a JellyView and a TextView. As the frame reports each pull position,
 * onUIPositionChange resizes the JellyView's container to the pull distance and gives the jelly
 * whatever lies past the minimum header height. It also switches the text between pull, release
 * and refreshing. onUIRefreshBegin and onUIRefreshComplete set and clear mIsRefreshing, which the
 * position handler reads to keep the refreshing text up while the header settles.
 */
package com.welrarix.android.cptr.header;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welrarix.android.cptr.PtrFrameLayout;
import com.welrarix.android.cptr.PtrUIHandler;
import com.welrarix.android.cptr.R;
import com.welrarix.android.cptr.indicator.PtrIndicator;

public class PtrJellyHeader extends FrameLayout implements PtrUIHandler {

    private JellyView mJellyView;
    private TextView mLoadingTv;
    /**
     * True from the start of a refresh until it completes; position updates use it to choose
     * between pull text and refreshing text.
     */
    private boolean mIsRefreshing;

    public PtrJellyHeader(Context context) {
        super(context);
        initViews(null);
    }

    public PtrJellyHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public PtrJellyHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(attrs);
    }

    protected void initViews(AttributeSet attrs) {
        // Passing this as the root attaches the layout to this view, so inflate returns this view
        // itself.
        final View header = LayoutInflater.from(getContext()).inflate(R.layout.ptr_pull_jelly_header, this);
        header.setBackgroundResource(android.R.color.white);
        mJellyView = (JellyView) header.findViewById(R.id.ptr_pull_jelly_view);
        mLoadingTv = (TextView) header.findViewById(R.id.ptr_pull_jelly_tv);
        // The text stays hidden until the first position update decides what to show.
        mLoadingTv.setVisibility(GONE);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(final PtrFrameLayout frame) {
        mIsRefreshing = true;
        // Collapses the bulge from its current height to flat. With tension 3, the overshoot
        // interpolator runs past the end value before it settles, so setJellyHeight briefly gets
        // negative values.
        ValueAnimator animator = ValueAnimator.ofInt(mJellyView.getJellyHeight(), 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mJellyView.setJellyHeight((Integer) animation.getAnimatedValue());
                // The height change shows only after a redraw, so each animation frame
                // invalidates.
                mJellyView.invalidate();
            }
        });
        animator.setInterpolator(new OvershootInterpolator(3f));
        animator.setDuration(200);
        animator.start();

        // After 50 ms the refreshing text fades in from nearly transparent over 100 ms. A
        // ViewPropertyAnimator starts on its own, so no start() call is needed.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoadingTv.setAlpha(0.01f);
                mLoadingTv.setText(getResources().getString(R.string.ptr_refreshing));
                mLoadingTv.setVisibility(VISIBLE);
                mLoadingTv.animate().alpha(1f).setInterpolator(new AccelerateInterpolator()).setDuration(100);
            }
        }, 50);

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mLoadingTv.setVisibility(GONE);
        mIsRefreshing = false;
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

        FrameLayout header = (FrameLayout) mJellyView.getParent();
        // The container's height follows the pull distance; requestLayout is needed for the new
        // height to take effect.
        header.getLayoutParams().height =  ptrIndicator.getCurrentPosY();
        header.requestLayout();

        // The dimension is read again on every move and becomes the threshold below which the
        // jelly is flat.
        int minHeight = getContext().getResources().getDimensionPixelSize(R.dimen.cptr_minHeaderHeight);
        mJellyView.setMinimumHeight(minHeight);

        if(ptrIndicator.getCurrentPosY() > mJellyView.getMinimumHeight()){
            // The jelly gets only the part past the minimum. For example, with a 60 px minimum and
            // a 100 px pull, the jelly height is 40.
            mJellyView.setJellyHeight(ptrIndicator.getCurrentPosY() - mJellyView.getMinimumHeight());
            // Within 10 px of the maximum pull the text asks for release. With a maximum of 300, a
            // pull of 290 or more qualifies.
            if(ptrIndicator.getCurrentPosY() >= ptrIndicator.mMaxPullHeight - 10) {
                mLoadingTv.setText(getResources().getString(R.string.ptr_release_to_refresh));
                mLoadingTv.setVisibility(VISIBLE);
            }else{

                if (!mIsRefreshing) {
                    mLoadingTv.setVisibility(VISIBLE);
                    mLoadingTv.setText(getResources().getString(R.string.ptr_pull_down_to_refresh));
                }else if (!isShowingRefreshingText()) {
                    mLoadingTv.setAlpha(0.01f);
                    mLoadingTv.setText(getResources().getString(R.string.ptr_refreshing));
                    mLoadingTv.setVisibility(VISIBLE);
                    mLoadingTv.animate().alpha(1f).setInterpolator(new AccelerateInterpolator()).setDuration(100);
                }
            }
        }else {
            // At or below the minimum height the jelly lies flat. The text stays visible only
            // during a refresh.
            if(mIsRefreshing){
                if (!isShowingRefreshingText()) {
                    mLoadingTv.setAlpha(0.01f);
                    mLoadingTv.setText(getResources().getString(R.string.ptr_refreshing));
                    mLoadingTv.setVisibility(VISIBLE);
                    mLoadingTv.animate().alpha(1f).setInterpolator(new AccelerateInterpolator()).setDuration(100);
                }
            }else{
                mLoadingTv.setVisibility(GONE);
            }
            mJellyView.setJellyHeight(0);
        }
        mJellyView.invalidate();
    }

    /**
     * True only when the text is visible and its content equals the refreshing string.
     */
    private boolean isShowingRefreshingText() {
        return mLoadingTv.getVisibility() == VISIBLE
                && getResources().getString(R.string.ptr_refreshing).equals(mLoadingTv.getText().toString());
    }
}
