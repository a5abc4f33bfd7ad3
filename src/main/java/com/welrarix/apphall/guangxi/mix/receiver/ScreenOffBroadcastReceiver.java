/*
 * Handles any broadcast it is registered for by calling GestureLockUtil.setLeave with the
 * receiving context; the intent's action and extras are never read.
 */
package com.welrarix.apphall.guangxi.mix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrarix.util.ui.GestureLockUtil;

/**
 * 手势密码锁屏检测广播接收器
 * 
 * <p>
 * 收到广播时调用{@link GestureLockUtil#setLeave(Context)}记录离开状态
 * 
 */

public class ScreenOffBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		GestureLockUtil.setLeave(context);
	}

}
