/*
 * Clickable toggle view: each constructor calls init, which installs a click handler and shows the
 * unchecked drawable, since isOpen starts false. A click flips isOpen, swaps the background and
 * then reports the new state to the listener if one is set.
 */
package com.welrarix.apphall.guangxi.mix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.chinamobile.gz.mobileom.R;

/**
 * 自定义切换按钮
 *
 */
public class SwitchView extends View {

    public SwitchView(Context context) {
        super(context);
        init();
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public interface OnSwitchListener{
        void onSwitch(boolean status);
    }

    private boolean isOpen = false;

    private OnSwitchListener listener;

    public void setOnSwitchListener(OnSwitchListener onSwitchListener){
        listener = onSwitchListener;
    }

    private void init() {
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                switchStatus();
            }
        });
        setBackgroundResource(isOpen ? R.drawable.toggle_btn_checked : R.drawable.toggle_btn_unchecked);
    }

    private void switchStatus() {
        isOpen = !isOpen;
        setBackgroundResource(isOpen ? R.drawable.toggle_btn_checked : R.drawable.toggle_btn_unchecked);
        // With no listener set, a click still flips the state and repaints.
        if(listener!=null){
            listener.onSwitch(isOpen);
        }

    }

    /**
     * Changes the state and background from code without calling the listener, so callers are not
     * sent back their own change.
     */
    public void setStatus(boolean isOpen){
        this.isOpen = isOpen;
        setBackgroundResource(isOpen ? R.drawable.toggle_btn_checked : R.drawable.toggle_btn_unchecked);
    }
}
