/*
 * Lets the user swipe an activity away from the left edge, once attachToActivity has moved the
 * window's content under this layout. onInterceptTouchEvent records where a gesture starts and,
 * once checkDragStart sees a rightward drag from the edge, takes the gesture over, so that
 * onTouchEvent moves the content with the finger. On release, the content either slides back or,
 * through scrollToFinishActivity, slides off to the right and the activity finishes. mFinishing is
 * set at the start of that exit and makes every touch method stand aside from then on.
 */
package com.welrarix.android.app.base.ui.swipeback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's window content. A drag that starts at the left edge moves the content to the
 * right; released past a third of the width, the activity finishes, otherwise the content slides
 * back.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * The content must travel past 30% of the layout width before a release finishes the activity;
     * for example, 324px on a 1080px-wide layout.
     */
    private static final float FINISH_FRACTION = 0.3f;
    private static final int EDGE_DP = 20;

    /**
     * Both stay null until attachToActivity runs; while mContentView is null, both touch methods
     * do nothing special.
     */
    private Activity mActivity;
    private View mContentView;
    private boolean mEnable = true;
    private final int mTouchSlop;
    private final int mEdgeSize;
    private float mDownX;
    private float mDownY;
    /**
     * Per-gesture state: set on ACTION_DOWN in onInterceptTouchEvent and read by onTouchEvent for
     * the rest of the same gesture.
     */
    private boolean mEdgeTouched;
    private boolean mDragging;
    private boolean mFinishing;

    public SwipeBackLayout(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Edge width in pixels, rounded to the nearest pixel; for example, at density 2.75 it is
        // 20 * 2.75 + 0.5 = 55.5, which becomes 55px.
        mEdgeSize = (int) (EDGE_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Moves the window's content into this layout.
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // A decor view with no child leaves only mActivity set, so gestures stay off but
        // scrollToFinishActivity can still finish the activity.
        if (decor.getChildCount() == 0) {
            return;
        }
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mContentView = decorChild;
        // This layout takes the moved child's place as the decor's only child, so the content now
        // sits inside this layout.
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    public boolean isEnableGesture() {
        return mEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnable || mContentView == null || mFinishing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down position is the origin for every later dx/dy and for the translation
                // applied during the drag.
                mDownX = ev.getX();
                mDownY = ev.getY();
                mEdgeTouched = mDownX <= mEdgeSize;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                break;
            default:
                break;
        }
        // Returning true once a drag starts makes the framework cancel the child's touch and send
        // the remaining events to onTouchEvent.
        return mDragging;
    }

    private void checkDragStart(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        // A drag starts only from the edge, only rightward beyond the touch slop, and only when
        // more horizontal than vertical; with a slop of 24, dx 30 and dy 10 start a drag, but dx
        // 30 and dy 40 do not. Once set, mDragging stays true until the gesture ends.
        if (mEdgeTouched && dx > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mDragging = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mEnable || mContentView == null || mFinishing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down when it hit the edge keeps the move events coming here even
                // when no child consumed the touch.
                return mEdgeTouched;
            case MotionEvent.ACTION_MOVE:
                // Without a child taking the touch, the moves come here directly.
                checkDragStart(ev);
                if (mDragging) {
                    // The translation is clamped at 0, so the content never moves left of its
                    // resting place.
                    mContentView.setTranslationX(Math.max(0, ev.getX() - mDownX));
                }
                return mDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // Only a real lift can finish the activity; a cancel always slides the content
                    // back.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && mContentView.getTranslationX() > getWidth() * FINISH_FRACTION) {
                        scrollToFinishActivity();
                    } else {
                        mContentView.animate().translationX(0).setDuration(150).start();
                    }
                    return true;
                }
                return false;
            default:
                return mDragging;
        }
    }

    /**
     * Slides the content out to the right and finishes the activity.
     */
    public void scrollToFinishActivity() {
        if (mActivity == null || mFinishing) {
            return;
        }
        // The flag is set before the animation, so a second call and any touches during the exit
        // are ignored.
        mFinishing = true;
        if (mContentView == null) {
            finishActivity();
            return;
        }
        mContentView.animate().translationX(getWidth()).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishActivity();
            }
        }).start();
    }

    private void finishActivity() {
        if (!mActivity.isFinishing()) {
            mActivity.finish();
            // The content has already slid out, so the window's own exit animation is turned off.
            mActivity.overridePendingTransition(0, 0);
        }
    }
}
