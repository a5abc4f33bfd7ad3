/*
 * Uploads one app-operation log record to a remote service without blocking the caller. writeLogs
 * stores the context and normalized fields, then runs an AppOperationTask on a static
 * single-thread executor, so uploads from every OpLogs instance run one at a time in submission
 * order. When the task runs, it reads the outer mContext and builds an AppOperationLogRequest from
 * stored user data, device build info and the IMEI. It sends the request only when a network
 * connection is reported.
 */
package com.welrarix.apphall.guangxi.mix.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.bmdp.domain.app.AppOperationLogRequest;
import com.welrarix.bmdp.service.IAppOperationService;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OpLogs {
	/**
	 * Shared by all instances: one worker thread runs queued uploads in order rather than on
	 * AsyncTask's default executor.
	 */
	private static ExecutorService exec = Executors.newSingleThreadExecutor();
	private String mAppId = "";
	private String mAppName = "";
	private String mAppVersionName;
	private Context mContext;
	private AppOperationTask appOperationTask;

	public void writeLogs(String appId, String appName, String modelName,
			Context activity, String appVersionName) {
		mContext = activity;
		mAppId = appId == null ? "" : appId;
		mAppName = appName == null ? "" : appName;
		mAppVersionName = appVersionName == null ? "" : appVersionName;
		appOperationTask = new AppOperationTask();
		// The first two parameters are the raw arguments and may be null, while the version name
		// is the normalized value; doInBackground reads them by position 0 to 3.
		appOperationTask.executeOnExecutor(exec, appId, appName, modelName,
				mAppVersionName);
	}

	private class AppOperationTask extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(String... params) {

			if (!isCancelled()) {

				TelephonyManager tm = (TelephonyManager) mContext
						.getSystemService(Context.TELEPHONY_SERVICE);
				String imei = "";
				imei = tm.getDeviceId();
				AppOperationLogRequest request = new AppOperationLogRequest();
				request.setOpUserId(Share.getString("userId"));
				request.setOpUserName(Share.getString("userName"));
				request.setPhoneSys("android");
				request.setSysType("2");
				request.setAppId(params[0]);
				request.setAppName(params[1]);
				request.setModelName(params[2]);
				request.setPhoneType(Build.MODEL);
				request.setPhoneSoftware(Build.VERSION.RELEASE);
				request.setPhoneSys("android");
				request.setImei(imei);
				request.setAppVersionName(params[3]);
				boolean flag = NetworkUtil.isConnectInternet(mContext);
				if (flag) {
					try {
						// HTTP 超时设置
						ServiceUtils.initClient();
						// 第二个参数为超时时间，单位ms
						IAppOperationService ias = ServiceUtils.getBO(
								IAppOperationService.class, 1000 * 300);
						// The timeout given above works out to 1000 * 300 = 300000 ms, five
						// minutes.
						ias.saveAppOperationLog(request);
					} catch (UndeclaredThrowableException e) {

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			return null;
		}
	}

}
