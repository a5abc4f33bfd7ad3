package com.welrarix.apphall.guangxi.mix.apps.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.chinamobile.gz.mobileom.R;

/**
 * Started when the login screen is covered by another window: it leaves a notification that asks
 * the user to check that the login is safe (no phishing screen), then stops.
 */
public class AlarmService extends Service {

	private static final String CHANNEL_ID = "apphall_alarm";
	private static final int NOTIFICATION_ID = 0x4a17;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(
					new NotificationChannel(CHANNEL_ID, "登录安全", NotificationManager.IMPORTANCE_HIGH));
		}
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.notice_focus_error_manager)
				.setContentTitle("登录安全提示")
				.setContentText("您的登陆界面被覆盖，请确认登陆环境是否安全(查看是否被钓鱼)")
				.setAutoCancel(true);
		android.app.Notification notification = builder.build();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// The support library of this build has no channels; the notification gets its channel here.
			notification = android.app.Notification.Builder.recoverBuilder(this, notification)
					.setChannelId(CHANNEL_ID).build();
		}
		manager.notify(NOTIFICATION_ID, notification);
		stopSelf(startId);
		return START_NOT_STICKY;
	}
}
