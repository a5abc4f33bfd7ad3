/*
 * Serves as the base activity for the module's screens. onCreate locks portrait orientation, keeps
 * the activity as context and activity, and reads the current user from the shared Constant
 * singleton. Subclasses call InitTitleBar after setting their layout. They also fill mHScrollViews
 * and set mTouchView so that onScrollChanged can mirror one row's horizontal scroll onto the
 * others. startActivity and finish add slide animations. isShowing records whether the screen sits
 * between onStart and onStop.
 */
package com.chinamobile.gz.mobileom.wos.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.HorizontalScrollView;

import com.welrarix.android.titlebar.BocoTitleBar;
import com.chinamobile.gz.mobileom.wos.module.adapter.CHScrollViewListener;
import com.chinamobile.gz.mobileom.wos.po.Constant;
import com.welrarix.std.mobileom.util.po.User;
import com.chinamobile.gz.mobileom.wos.util.CommonLog;
import com.chinamobile.gz.mobileom.wos.widget.CHScrollView;
import com.chinamobile.wos.mobileom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类 名 称：WosBaseActivity.java
 */
public class WosBaseActivity extends FragmentActivity implements CHScrollViewListener {

	protected CommonLog log = new CommonLog();
	protected User user;
	protected Context context;
	protected Activity activity;
	protected boolean isShowing = false;
	protected boolean isRequesting = false;
	public BocoTitleBar ab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		context = this;
		activity = this;
		user = new User();
		// The user comes from the shared singleton, so every screen built on this class sees the
		// same logged-in user.
		user = Constant.getInstance().getUser();

	}

	/**
	 * 初始化标题栏
	 */
	protected void InitTitleBar(String Title) {
		// This must run after the subclass has called setContentView; before that the lookup
		// yields null and the title bar is quietly left unset.
		ab = (BocoTitleBar) findViewById(R.id.ab_title);
		if (ab != null) {
			ab.setTitle(Title);
			ab.setImmersive(activity, true);
			// The left back arrow closes the screen through finish(), so it also plays the exit
			// slide.
			ab.addLeftAction(new BocoTitleBar.Action() {
				@Override
				public void onClick() {
					WosBaseActivity.this.finish();
				}

				@Override
				public int setDrawable() {
					return R.drawable.boco_ic_arrow_back;
				}

				@Override
				public int setDrawableSize() {
					return 22;
				}
			});
			ab.setTitleSize(18.0F);
		}
	}

	public HorizontalScrollView mTouchView;
	protected List<CHScrollView> mHScrollViews = new ArrayList<>();

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {

		// The scroll that the touched view reports is pushed to each registered view; skipping
		// mTouchView keeps the source view from being scrolled back while it is being dragged.
		for (CHScrollView scrollView : mHScrollViews) {
			// 防止重复滑动
			if (mTouchView != scrollView)
				scrollView.smoothScrollTo(l, t);
		}
	}

	@Override
	public void addView(CHScrollView sView) {
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// The transition must be set right after the launch call to take effect; the new screen
		// slides in from the right.
		overridePendingTransition(R.anim.wos_right_in, R.anim.wos_left_out);
	}

	@Override
	public void finish() {
		super.finish();
		// Closing reverses the entry animation, with the screen sliding out to the right.
		overridePendingTransition(R.anim.wos_left_in, R.anim.wos_right_out);
	}

	@Override
	protected void onStart() {
		super.onStart();
		isShowing = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		isShowing = false;
	}

}
