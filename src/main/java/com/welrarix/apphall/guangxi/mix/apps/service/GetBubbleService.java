package com.welrarix.apphall.guangxi.mix.apps.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.shanxijiakuan.pojo.GetRemainNumRequest;
import com.welrarix.bmdp.shanxijiakuan.pojo.RemainNumInfo;
import com.welrarix.bmdp.shanxijiakuan.service.IShanXiMenHuService;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Asks the server every few minutes how many items wait in each workbench module
 * (IShanXiMenHuService.getRemainNum), keeps the answer in Share {@link #KEY_REMAIN_NUM} (a
 * List of RemainNumInfo) and broadcasts {@link #ACTION_BUBBLE} so the workbench redraws its bubbles.
 */
public class GetBubbleService extends Service {

	public static final String ACTION_BUBBLE = "com.welrarix.apphall.guangxi.mix.service.bubble";
	public static final String KEY_REMAIN_NUM = "remainNumList";
	/** Minutes between two requests. */
	private static final int SCHEDULE_MINUTES = 5;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private Timer timer;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (Share.getString("userId") == null) {
					return;
				}
				if (requestRemainNum()) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							sendBroadcast(new Intent(ACTION_BUBBLE));
						}
					});
				}
			}
		}, 0, 1000L * 60 * SCHEDULE_MINUTES);
	}

	/** True when the server answered; the counts are then stored. */
	@SuppressWarnings("unchecked")
	private boolean requestRemainNum() {
		GetRemainNumRequest request = new GetRemainNumRequest();
		request.setOpUserId(Share.getString("userId"));
		request.setRemainNumList(new ArrayList<RemainNumInfo>());
		try {
			CommMsgResponse response = ServiceUtils.getBO(IShanXiMenHuService.class).getRemainNum(request);
			if (response == null || !response.isServiceFlag()) {
				return false;
			}
			List<RemainNumInfo> list = response.getDataList() == null ? new ArrayList<RemainNumInfo>()
					: new ArrayList<RemainNumInfo>(response.getDataList());
			Share.putObject(KEY_REMAIN_NUM, list);
			return true;
		} catch (Exception e) {
			// No network or no server: the bubbles keep their last numbers.
			return false;
		}
	}

	@Override
	public void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
}
