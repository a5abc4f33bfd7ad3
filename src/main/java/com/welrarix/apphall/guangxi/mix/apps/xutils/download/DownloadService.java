package com.welrarix.apphall.guangxi.mix.apps.xutils.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

/**
 * Holds the one {@link DownloadManager} of the app; while the service runs the downloads go on, and
 * when it is destroyed the running downloads are stopped and stored.
 */
public class DownloadService extends Service {

	private static DownloadManager DOWNLOAD_MANAGER;

	public static DownloadManager getDownloadManager(Context appContext) {
		synchronized (DownloadService.class) {
			// One manager per application (a new application, e.g. after a restart, gets its own).
			if (DOWNLOAD_MANAGER == null || DOWNLOAD_MANAGER.getContext() != appContext.getApplicationContext()) {
				DOWNLOAD_MANAGER = new DownloadManager(appContext.getApplicationContext());
				try {
					appContext.startService(new Intent(appContext, DownloadService.class));
				} catch (RuntimeException e) {
					// Not allowed from the background (Android 8+); the manager works without it.
					LogUtils.e(e.getMessage(), e);
				}
			}
			return DOWNLOAD_MANAGER;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		if (DOWNLOAD_MANAGER != null) {
			try {
				DOWNLOAD_MANAGER.stopAllDownload();
			} catch (DbException e) {
				LogUtils.e(e.getMessage(), e);
			}
		}
		super.onDestroy();
	}
}
