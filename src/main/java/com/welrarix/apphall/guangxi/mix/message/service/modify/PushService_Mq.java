/*
 * Runs as a started service whose Timer thread polls the notice service while the service is
 * started. Start and stop both arrive through startService, and onStartCommand tells them apart by
 * the intent action. A poll acts only when the newest notice's id differs from the id stored by
 * the previous poll.
 */
package com.welrarix.apphall.guangxi.mix.message.service.modify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.chinamobile.gz.mobileom.R;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKNoticeChanger;
import com.welrarix.apphall.guangxi.mix.message.NoticeHomeDetailActivity;
import com.welrarix.apphall.guangxi.mix.util.Constant;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.shanxi.notice.pojo.GetNoticeListRequest;
import com.welrarix.bmdp.shanxi.notice.pojo.NoticeListInfo;
import com.welrarix.bmdp.shanxi.notice.service.IShanXiNoticeService;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The notice push of the hall (switched on and off in 消息设置). While started it asks the notice
 * service for the newest notice every few minutes; a notice not seen before is kept in Share
 * "pushAppNoticeVo" (the "new" mark of its classification), told to {@link APKNoticeChanger} and shown
 * as a notification that opens {@link NoticeHomeDetailActivity}. The device id the callers store in
 * the preferences "DemoPushService" identifies this device in the requests.
 */
public class PushService_Mq extends Service {

	public static final String PREFS = "DemoPushService";
	public static final String PREF_DEVICE_ID = "deviceID";
	private static final String PREF_STARTED = "isStarted";
	/**
	 * Id of the last notice handled. It is kept in the preferences so that a restart of the
	 * service does not notify the same newest notice again.
	 */
	private static final String PREF_LAST_NOTICE = "lastNoticeId";
	private static final String ACTION_START = "com.welrarix.apphall.guangxi.mix.push.START";
	private static final String ACTION_STOP = "com.welrarix.apphall.guangxi.mix.push.STOP";
	private static final String CHANNEL_ID = "apphall_push";
	/**
	 * One fixed id, so each new notice replaces the previous notification instead of adding
	 * another.
	 */
	private static final int NOTIFICATION_ID = 0x4a18;
	/** Minutes between two checks. */
	private static final int KEEP_ALIVE_MINUTES = 5;

	private Timer timer;

	public static void actionStart(Context ctx) {
		Intent i = new Intent(ctx, PushService_Mq.class);
		i.setAction(ACTION_START);
		ctx.startService(i);
	}

	public static void actionStop(Context ctx) {
		Intent i = new Intent(ctx, PushService_Mq.class);
		i.setAction(ACTION_STOP);
		ctx.startService(i);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
		// A null intent, as the system delivers when it recreates a sticky service, is handled as
		// a start.
		if (intent != null && ACTION_STOP.equals(intent.getAction())) {
			prefs.edit().putBoolean(PREF_STARTED, false).apply();
			stopSelf();
			return START_NOT_STICKY;
		}
		prefs.edit().putBoolean(PREF_STARTED, true).apply();
		// The guard keeps repeated start commands from scheduling a second timer.
		if (timer == null) {
			timer = new Timer();
			// The first check runs at once and then every 1000 * 60 * 5 = 300000 ms. It runs on
			// the Timer's own thread, so the blocking service call stays off the main thread.
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					checkNewNotice();
				}
			}, 0, 1000L * 60 * KEEP_ALIVE_MINUTES);
		}
		return START_STICKY;
	}

	@SuppressWarnings("unchecked")
	private void checkNewNotice() {
		// Without a user id this tick is skipped. The timer keeps running, so checks resume once
		// an id is present.
		if (Share.getString("userId") == null) {
			return;
		}
		GetNoticeListRequest request = new GetNoticeListRequest();
		request.setOpUserId(Share.getString("userId"));
		request.setReserved2(getSharedPreferences(PREFS, MODE_PRIVATE).getString(PREF_DEVICE_ID, null));
		// Page 1 with page size 1 asks for a single entry, which the code treats as the newest
		// notice.
		request.setCurrentPageIndex(1);
		request.setPageSize(1);
		CommMsgResponse response;
		try {
			// Any failure of the call drops this tick silently, and the next tick tries again.
			response = ServiceUtils.getBO(IShanXiNoticeService.class).getNoticeList(request);
		} catch (Exception e) {
			return;
		}
		if (response == null || !response.isServiceFlag() || response.getDataList() == null
				|| response.getDataList().isEmpty()) {
			return;
		}
		NoticeListInfo newest = ((List<NoticeListInfo>) response.getDataList()).get(0);
		SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
		// With no id stored yet, the first notice seen is notified.
		if (newest.getNoticeId() == null || newest.getNoticeId().equals(prefs.getString(PREF_LAST_NOTICE, null))) {
			return;
		}
		// The id is stored before it is parsed, so a non-numeric id is recorded and skipped
		// instead of retried every tick. For example "1024" becomes 1024, while "N1" ends the
		// method without a notification.
		prefs.edit().putString(PREF_LAST_NOTICE, newest.getNoticeId()).apply();
		appNoticeVo vo = new appNoticeVo();
		try {
			vo.setId(Long.parseLong(newest.getNoticeId()));
		} catch (NumberFormatException e) {
			return;
		}
		vo.setNoticeClassifyId(newest.getNoticeType());
		vo.setNoticeTitle(newest.getNoticeTitle());
		Share.putObject(Constant.PUSH_APP_NOTICEVO, vo);
		APKNoticeChanger.getInstance().notifyDownloadDataChange();
		showNotification(vo);
	}

	private void showNotification(appNoticeVo vo) {
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(
					new NotificationChannel(CHANNEL_ID, "公告", NotificationManager.IMPORTANCE_DEFAULT));
		}
		Intent open = new Intent(this, NoticeHomeDetailActivity.class);
		open.putExtra(NoticeHomeDetailActivity.KEY_NOTICE, vo);
		// NEW_TASK is needed because the activity is started from a service context, not from an
		// activity.
		open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and swaps its extras
		// for the latest notice. API 31 and later require a mutability flag on pending intents.
		PendingIntent pending = PendingIntent.getActivity(this, 0, open,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.message)
				.setContentTitle("新公告")
				.setContentText(vo.getNoticeTitle())
				.setContentIntent(pending)
				.setAutoCancel(true);
		android.app.Notification notification = builder.build();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// The support library of this build has no channels; the notification gets its channel here.
			notification = android.app.Notification.Builder.recoverBuilder(this, notification)
					.setChannelId(CHANNEL_ID).build();
		}
		manager.notify(NOTIFICATION_ID, notification);
	}

	@Override
	public void onDestroy() {
		// Cancelling stops further checks; a check that is already running finishes first.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDestroy();
	}
}
