/*
 * Base login screen that places a layout supplied by a subclass in the center of a fixed scrolling
 * container, hides the title bar and applies an optional background. Subclasses provide the view
 * through setLoginView and may override setBackground.
 */
package com.welrarix.android.app.base.login.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.welrarix.android.app.base.R;
import com.welrarix.android.app.base.activity.BaseBmdpActivity;

public abstract class BaseLoginActivity extends BaseBmdpActivity {

    private int mBackgroundResId;
    protected ScrollView mScrollLogin;
    protected RelativeLayout mLayoutLogin;
    protected View mViewLogin;

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isNoTitle() {
        return true;
    }

    @Override
    protected boolean isTransParentStatusBar() {
        return true;
    }

    protected abstract int setLoginView();

    @Override
    protected int setMainView() {
        return R.layout.boco_activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        mScrollLogin = (ScrollView) mMainView.findViewById(R.id.boco_scroll_login);
        mLayoutLogin = (RelativeLayout) mMainView.findViewById(R.id.boco_layout_login);
        // Inflated with no parent, so the view has no layout params until addView gives it the
        // container's defaults; that is why the params are read only after adding it.
        mViewLogin = LayoutInflater.from(BaseLoginActivity.this).inflate(setLoginView(), null);
        if (mViewLogin != null) {
            mLayoutLogin.addView(mViewLogin);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewLogin.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        try {
            // The default 0 from setBackground clears the background; an invalid resource id is
            // printed and otherwise ignored.
            mScrollLogin.setBackgroundResource(setBackground());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void configTitleBar() {
        if (mTitleBar != null) {
            mTitleBar.setVisibility(View.GONE);
        }
    }

    protected int setBackground() {
        // 设置背景
        return 0;
    }

}
