package com.welrarix.std.mobileom.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by Start when the work-sheet module opens. The module keeps nothing to upload in the
 * background (every operation screen submits its request itself), so the service stops as soon
 * as it is started.
 */
public class UploadService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
