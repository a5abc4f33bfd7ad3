/*
 * Splash screen base that waits, then opens either a guide screen or the main screen and finishes
 * itself. initAction either runs a subclass task or posts a delayed message whose handler calls
 * go2Next, and the wait is shorter when the guide screen will be shown. go2Next picks the target
 * with isGo2Instrument, passes on any delivered extras, and stores the current version code. The
 * guide therefore appears again on later launches only after the version code increases or while
 * the stored guide flag is still unset.
 */
package com.welrarix.android.app.base.splash.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.blankj.utilcode.utils.AppUtils;
import com.welrarix.android.app.base.R;
import com.welrarix.android.app.base.activity.BaseBmdpActivity;
import com.welrarix.android.app.base.utils.share.Share;

public abstract class BaseSplashActivity extends BaseBmdpActivity {
	private static final int WHAT_SPLASH = 1;

	private static final int TIME_SPLASH_MAIN = 1000;
	private static final int TIME_SPLASH_INSTRUMENT = 200;

	/**
	 * A Handler built without a Looper binds to the creating thread, so go2Next runs on the main
	 * thread.
	 */
	private Handler mSplashHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == WHAT_SPLASH) {
				go2Next();
			}
		}
	};
	private int mSplashTime;
	protected AsyncTask mSplashTask;
	protected boolean mIsGo2Instrument;
	protected Intent mIntent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int setMainView() {
		return R.layout.boco_activity_splash;
	}

	@Override
	protected void initView() {
		super.initView();
		FrameLayout layoutSplash = (FrameLayout) findViewById(R.id.boco_layout_splash);
		// A failure to set the background is ignored and the layout keeps its default.
		try {
			layoutSplash.setBackgroundResource(setSplashBackground());
		} catch (Exception e) {
		}
	}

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

	protected int setSplashBackground() {
		return 0;
	}

	@Override
	protected boolean isSwipeBackEnable() {
		return false;
	}

	protected int setInstrumentSplashTime() {
		return TIME_SPLASH_INSTRUMENT;
	}

	protected int setMainSplashTime() {
		return TIME_SPLASH_MAIN;
	}

	protected boolean isGo2Instrument() {
		// Example: installed code 5 and stored code 4 give true; with nothing stored the default 0
		// makes any positive code true.
		return AppUtils.getAppVersionCode(getApplicationContext()) > Share.getInt("lastVerCode", 0)
				|| !Share.getBoolean("boco_isInstrued", false);
	}

	protected int setLastVerCode() {
		return AppUtils.getAppVersionCode(getApplicationContext());
	}

	protected void go2Next() {
		mIsGo2Instrument = isGo2Instrument();
		if (mIsGo2Instrument) {
			mIntent = setInstrumentIntent();
		} else {
			mIntent = setIntent();
		}
		// A null intent leaves the splash open and saves no version code.
		if (mIntent != null) {
			if (mDeliveringData != null) {
				mIntent.putExtras(mDeliveringData);
			}
			startActivity(mIntent);
			finish();
			// The version is stored only after navigation, so a launch that never gets past the
			// splash still shows the guide next time.
			Share.putInt("lastVerCode", setLastVerCode());
			if (mIsGo2Instrument) {
				overridePendingTransition(R.anim.boco_anim_sliderightinfirst, R.anim.boco_anim_slideleftoutfirst);
			}
		}
	}

	protected AsyncTask setSplashTask() {
		return null;
	}

	@Override
	protected void initAction() {
		mSplashTask = setSplashTask();
		// With a task, no delayed message is posted, so reaching go2Next depends on the task.
		if (mSplashTask != null) {
			mSplashTask.execute();
		} else {
			mIsGo2Instrument = isGo2Instrument();
			if (mIsGo2Instrument) {
				mSplashTime = setInstrumentSplashTime();
			} else {
				mSplashTime = setMainSplashTime();
			}
			mSplashHandler.sendEmptyMessageDelayed(WHAT_SPLASH, mSplashTime);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back press is consumed, so the splash cannot be left early; repeats from
		// a held key go to the superclass.
		return (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) ? true
				: super.onKeyDown(keyCode, event);
	}

	protected abstract Intent setInstrumentIntent();

	protected abstract Intent setIntent();
}
