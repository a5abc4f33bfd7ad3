/*
 * Animates the text from 0 to the number given to withNumber over mDuration ms, 1000 by default,
 * using a ValueAnimator that writes each frame through format. At the end it writes the exact
 * final value and then calls the end listener. withNumber and setDuration return this for chaining
 * and must be called before start, which reads both when it builds the animator.
 */
package com.welrarix.android.app.base.ui.runningtextview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * TextView that counts up from 0 to a number when start() is called; a float number shows two
 * decimals.
 */
public class RunningNumberTextView extends TextView implements RunningNumberBase {

    public interface EndListener {
        void onEndFinish();
    }

    private float mNumber;
    /**
     * Set by whichever withNumber overload was called last, and it decides how format renders
     * values.
     */
    private boolean mIsInt;
    private long mDuration = 1000;
    private EndListener mEndListener;

    public RunningNumberTextView(Context context) {
        super(context);
    }

    public RunningNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RunningNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public RunningNumberTextView withNumber(int number) {
        mNumber = number;
        mIsInt = true;
        return this;
    }

    @Override
    public RunningNumberTextView withNumber(float number) {
        mNumber = number;
        mIsInt = false;
        return this;
    }

    @Override
    public RunningNumberTextView setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    @Override
    public void setOnEnd(EndListener endListener) {
        mEndListener = endListener;
    }

    private String format(float value) {
        // Int mode truncates toward zero, so 12.9 shows as 12. Float mode uses Locale.ROOT, so the
        // decimal mark is always '.', and 3.14159 shows as "3.14".
        return mIsInt ? String.valueOf((int) value) : String.format(Locale.ROOT, "%.2f", value);
    }

    @Override
    public void start() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, mNumber);
        animator.setDuration(mDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofFloat yields Float values even in int mode, where each frame is truncated, so
                // the text counts 0, 1, 2 and so on.
                setText(format((Float) animation.getAnimatedValue()));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Writes the target value itself, so the text ends on the number set by withNumber
                // before the listener is told.
                setText(format(mNumber));
                if (mEndListener != null) {
                    mEndListener.onEndFinish();
                }
            }
        });
        animator.start();
    }
}
