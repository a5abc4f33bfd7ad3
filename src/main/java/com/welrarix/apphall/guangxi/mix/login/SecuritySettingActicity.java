/*
 * Shows a security settings screen with a gesture-lock switch, a row for changing the gesture, and
 * a row for changing the account password. Each gesture action records its kind in model and then
 * opens GestureLockActivity with a numeric gestureModel extra. When the user returns, onResume
 * reconciles the switch and the change row with the stored gesture pattern, or with the
 * isVerifySuccess flag in the userConfig preferences. It then resets model so that later resumes
 * do nothing.
 */
package com.welrarix.apphall.guangxi.mix.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.apphall.guangxi.mix.home.BaseActivity;
import com.welrarix.apphall.guangxi.mix.widget.SwitchView;
import com.welrarix.bmdp.login4A.service.po.LoginUserInfo;
import com.welrarix.util.ui.GestureLockActivity;
import com.welrarix.util.ui.GestureLockUtil;
import com.chinamobile.gz.mobileom.R;

public class SecuritySettingActicity extends BaseActivity {

	private SwitchView securitySv;
	private LoginUserInfo userInfo;
	private View changeGestureVg;

	/**
	 * These values record which launched flow onResume must reconcile. MODEL_CHANGE_GESTURE needs
	 * no UI update and only leads to the reset.
	 */
	private static final int MODEL_NOMAL = 0;
	private static final int MODEL_CANCEL_GESTURE = 1;
	private static final int MODEL_SET_GESTURE = 2;
	private static final int MODEL_CHANGE_GESTURE = 3;
	// 当前model
	private int model = MODEL_NOMAL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_security_setting);
		// initView and onResume use this object's user id as the key for the stored gesture
		// pattern.
		userInfo = (LoginUserInfo) Share.getObject("userInfos");
		initActionBar();
		initView();
	}

	private void initActionBar() {
		findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	private void initView() {
		boolean isPswdSet = false;
		// A non-null stored pattern means a gesture is set. That decides both the initial switch
		// position and whether the change-gesture row is shown.
		String pwd = GestureLockUtil.getGesturePattern(mContext, userInfo.getUserId());
		if (pwd != null) {
			isPswdSet = true;
		}

		securitySv = (SwitchView) findViewById(R.id.sv_security);

		findViewById(R.id.tv_change_pswd).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changePswd();
			}
		});

		// 修改账户登录密码
		findViewById(R.id.vg_change_pswd).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeAccountPswd();
			}
		});

		// 修改手势密码
		changeGestureVg = findViewById(R.id.vg_change_gesture);
		changeGestureVg.setVisibility(isPswdSet ? View.VISIBLE : View.GONE);
		// 手势开关
		securitySv.setStatus(isPswdSet);
		securitySv.setOnSwitchListener(new SwitchView.OnSwitchListener() {
			@Override
			public void onSwitch(boolean isOpen) {
				if (isOpen) {
					setGesturePswd();
				} else {
					cancelGesturePswd();
				}
			}
		});
	}

	private void changeAccountPswd() {
		Intent intent = new Intent(mContext, ChangePasswordActivity.class);
		startActivity(intent);
	}

	// 修改手势密码
	private void changePswd() {
		model = MODEL_CHANGE_GESTURE;
		Intent intent = new Intent(mContext, GestureLockActivity.class);
		intent.putExtra("gestureModel", 4);
		startActivity(intent);
	}

	// 取消手势
	private void cancelGesturePswd() {
		model = MODEL_CANCEL_GESTURE;
		// The switch is set before the lock screen opens. onResume corrects it once the
		// verification result is known.
		securitySv.setStatus(false);
		Intent intent = new Intent(mContext, GestureLockActivity.class);
		intent.putExtra("gestureModel", 3);
		startActivity(intent);
	}

	// 设置手势
	private void setGesturePswd() {
		model = MODEL_SET_GESTURE;
		// The switch is set to on before the pattern exists. onResume turns it back off if no
		// pattern was saved.
		securitySv.setStatus(true);
		Intent intent = new Intent(SecuritySettingActicity.this, GestureLockActivity.class);
		intent.putExtra("gestureModel", 1);
		startActivity(intent);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resumes that do not follow a launched flow leave the UI unchanged.
		if (model != MODEL_NOMAL) {
			// The pattern is read again. If the user backed out without saving, it is null, so the
			// switch goes off and the change row is hidden.
			if (model == MODEL_SET_GESTURE) {
				String pwd = GestureLockUtil.getGesturePattern(mContext, userInfo.getUserId());
				boolean isPswdSet = pwd != null;
				securitySv.setStatus(isPswdSet);
				changeGestureVg.setVisibility(isPswdSet ? View.VISIBLE : View.GONE);
			} else if (model == MODEL_CANCEL_GESTURE) {
				SharedPreferences userConfigSp = getSharedPreferences("userConfig", Context.MODE_PRIVATE);

				// The flag defaults to false when the key is absent, so a missing value counts as
				// failed verification.
				boolean isVerifySuccess = userConfigSp.getBoolean("isVerifySuccess", false);

				if (isVerifySuccess) {
					// After successful verification the gesture is removed here. The flag is then
					// reset to false, so a later cancel attempt cannot reuse this success.
					GestureLockUtil.removeGesture(mContext, userInfo.getUserId());
					securitySv.setStatus(false);

					SharedPreferences.Editor editor = userConfigSp.edit();
					editor.putBoolean("isVerifySuccess", false);
					editor.commit();
					changeGestureVg.setVisibility(View.GONE);
				} else {
					// If verification did not succeed, the gesture is kept, so the switch returns
					// to on and the change row stays visible.
					changeGestureVg.setVisibility(View.VISIBLE);
					securitySv.setStatus(true);
				}

			}
			model = MODEL_NOMAL;
		}
	}
}
