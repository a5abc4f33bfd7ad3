/*
 * Runs the main screen of an app hall. A bottom radio group switches four lazily created fragments
 * inside one container, and a right sliding menu holds a menu fragment. Startup follows a fixed
 * chain: onCreate calls reFreshGroupInstalls, which shows a shared progress dialog and starts a
 * worker thread that syncs group data into stored InstallInfo rows; that thread posts message 1 to
 * mHandler, which starts CheckUpdateAppTask on the single-thread executor, and that task closes
 * the dialog and may offer a self-update. The isRequesting flag and sweetAlertDialog are shared by
 * these steps. Download and update observers, broadcast receivers and onRestart keep two badges
 * current: pending downloads, and installed apps with newer versions.
 */
package com.welrarix.apphall.guangxi.mix.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.android.sweetalert.SweetSubTitleAlertDialog;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKDataChanger;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKUpdateDataChanger;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKUpdateWatcher;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.AppCenterSearch;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.AppDownManagerFragmentActivity;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.notification.AppReceiver;
import com.welrarix.apphall.guangxi.mix.apps.home.fragment.AppCenterFragment;
import com.welrarix.apphall.guangxi.mix.apps.home.fragment.ManagerFragment;
import com.welrarix.apphall.guangxi.mix.apps.home.view.Updatelnfo;
import com.welrarix.apphall.guangxi.mix.apps.service.UpdateAppService;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DataChanger;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadInfo;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadManager;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadRequestCallBack;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadService;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.InstallInfo;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.Watcher;
import com.welrarix.apphall.guangxi.mix.fragment.HomeFragmentThree;
import com.welrarix.apphall.guangxi.mix.fragment.MenuRightFragment;
import com.welrarix.apphall.guangxi.mix.fragment.MessageFragment;
import com.welrarix.apphall.guangxi.mix.message.service.modify.PushService_Mq;
import com.welrarix.apphall.guangxi.mix.receiver.ScreenOffBroadcastReceiver;
import com.welrarix.apphall.guangxi.mix.util.ApplicationActivityStackManager;
import com.welrarix.apphall.guangxi.mix.util.DownLoadUtil;
import com.welrarix.apphall.guangxi.mix.util.FileUtitlies;
import com.welrarix.apphall.guangxi.mix.util.OpUtil;
import com.welrarix.apphall.guangxi.mix.util.Utility;
import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.domain.app.AppHallVersionResponse;
import com.welrarix.bmdp.domain.app.AppVersionRequest;
import com.welrarix.bmdp.domain.app.AppVersionResponse;
import com.welrarix.bmdp.domain.app.PageAppRequest;
import com.welrarix.bmdp.domain.app.PageAppResponse;
import com.welrarix.bmdp.login4A.service.po.LoginUserInfo;
import com.welrarix.bmdp.service.IAppOperationService;
import com.welrarix.bmdp.shanxijiakuan.pojo.IJiaKuanResponse;
import com.welrarix.commonutil.dimconvertor.DimConvertor;
import com.welrarix.commonutil.encrypt.EncryptUtil;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.welrarix.util.bdageview.QBadgeView;
import com.welrarix.util.pojo.UserObject;
import com.welrarix.util.ui.GestureLockActivity;
import com.welrarix.util.ui.GestureLockUtil;
import com.chinamobile.gz.mobileom.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;
import com.readystatesoftware.viewbadger.BadgeView;

import java.io.File;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every receiver, observer and service set up in onCreate is torn down in onDestroy. Background
 * work goes through the static executor or one plain thread; all UI updates happen on the main
 * thread, through AsyncTask callbacks or mHandler.
 */
public class MainActivity extends SlidingFragmentForCustomActivity {
	/**
	 * Reads the telephony device id, which can be null on devices without telephony. onCreate
	 * stores it as the push device id.
	 */
	public static String getIMEI(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	public static String getAndroidID(Context context) {
		String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return androidID;
	}

	public static String getSimSerialNumber(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(TELEPHONY_SERVICE);
		return tm.getSimSerialNumber();
	}

	/**
	 * Packs three device ids into one UUID string. Each id must be non-null, since hashCode is
	 * called on each. The Android ID hash becomes the high 64 bits; the IMEI hash shifted left 32
	 * is ORed with the SIM serial hash to form the low 64 bits. For example, hashes 5, 1 and 2
	 * give high bits 5 and low bits 0x0000000100000002.
	 */
	public static String getUniqueNumber(Context context) {
		String androidID = getAndroidID(context);
		String imei = getIMEI(context);
		String simSerialNumber = getSimSerialNumber(context);
		UUID uuid = new UUID(androidID.hashCode(), ((long) imei.hashCode() << 32) | simSerialNumber.hashCode());
		return uuid.toString();
	}

	private ImageView log;
	private TextView title;
	private Button searchBtn;
	private Button downBtn;
	private Button menu;
	private RelativeLayout leftlayout;
	/**
	 * The fragment now shown in the container. The segment listener hides it before showing the
	 * next one, and dataRefresh checks it to decide whether the download badge may be visible.
	 */
	private Fragment current;
	private ImageView pendant;
	private Intent serviceIntent;
	protected Activity mContext = this;
	/**
	 * Each of the four tab fragments stays null until its tab is first checked. After that the
	 * same instance is only hidden and shown, so the null checks elsewhere mean "tab not visited
	 * yet".
	 */
	private HomeFragmentThree homeFragment = null;
	private AppCenterFragment appCenterFragment = null;
	private ManagerFragment managerFragment = null;
	private MessageFragment messageFragment = null;
	protected FragmentManager fm;
	private RadioGroup segment;
	private BadgeView downbadge;// 下载
	private BadgeView badge;// 小红点
	private BadgeView mesbadge;
	/**
	 * Page size sent by RequestUpdateAppListTask, which always asks for page 1, so at most this
	 * many apps are compared in one request.
	 */
	private int pageSize = 1000;
	private DbUtils dbUtils;
	private DbUtils mDbUtils;
	private String userId;
	private String userName;
	/**
	 * Set true when an update request starts and cleared on each result path. mHandler reads it to
	 * avoid starting a second CheckUpdateAppTask while one is running.
	 */
	private boolean isRequesting = false;
	/**
	 * Static and single-threaded, so every CheckUpdateAppTask and UpdateDbTask from any instance
	 * of this activity runs one after another, in submission order.
	 */
	private static ExecutorService exec = Executors.newSingleThreadExecutor();
	private DownloadManager mDownloadManager;
	private UpdateDbTask updateDbTask;
	/**
	 * One progress dialog shared across steps. reFreshGroupInstalls or RequestUpdateAppListTask
	 * creates it, and CheckUpdateAppTask later dismisses it or reuses it for the error dialog, so
	 * reassigning it between those steps leaves the earlier dialog on screen.
	 */
	private SweetAlertDialog sweetAlertDialog;
	private ScreenOffBroadcastReceiver screenReceiver;
	private AppReceiver appReceiver;

	/**
	 * Handles the "allupdate" broadcast by refreshing the app center list, the manager list
	 * adapter and the update badge. onCreate registers it and the no-argument unregisterReceiver
	 * removes it.
	 */
	BroadcastReceiver updatereceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && intent.getAction() != null) {
				String action = intent.getAction().toString().trim();
				if ("com.welrarix.apphall.guangxi.mix.service.allupdate".equals(action)) {
					if (appCenterFragment != null) {
						appCenterFragment.dataRefresh();
					}
					if (managerFragment != null && managerFragment.getRecAppListAdapter() != null) {
						managerFragment.getRecAppListAdapter().notifyDataSetChanged();
					}
					updateBadge();
				}
			}

		}
	};

	/**
	 * Created with the activity on the main thread, so handleMessage runs there; executeOnExecutor
	 * has to be called from the main thread. Only what == 1 is handled, and reFreshGroupInstalls
	 * sends it when its worker thread ends.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1: {
				// If a request is still running, the message is dropped and no retry is scheduled.
				if (!isRequesting) {
					checkUpdateAppTask = new CheckUpdateAppTask();
					checkUpdateAppTask.executeOnExecutor(exec);
				}
			}
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fm = getSupportFragmentManager();
		// requestWindowFeature must come before setContentView, or the window feature request
		// throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.app_main);
		GestureLockUtil.setExited(mContext);
		registScreenOffListener();
		// Registered before mDownloadManager is assigned further down, which is why dataRefresh
		// fetches the manager itself when it is still null.
		DataChanger.getInstance().addObserver(watcher);
		serviceIntent = new Intent(this, UpdateAppService.class);
		/**
		 * 以下代码是关于关闭开启服务使用的在onCreate和onDestroy
		 */
		serviceIntent.putExtra("userId", Share.getString("userId"));
		serviceIntent.putExtra("userName", Share.getString("userName"));
		// The service gets the stored user id and name as extras and is stopped again in
		// onDestroy.
		startService(serviceIntent);
		IntentFilter it = new IntentFilter();
		it.addAction("com.welrarix.apphall.guangxi.mix.service.allupdate");
		registerReceiver(updatereceiver, it);
		// 推送
		String uniquenumber = getIMEI(mContext);
		SharedPreferences sp = mContext.getSharedPreferences("DemoPushService", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("deviceID", uniquenumber);
		// commit writes synchronously, so the device id is persisted before the push service is
		// started on the next line.
		editor.commit();
		PushService_Mq.actionStart(MainActivity.this);

		ApplicationActivityStackManager.getInstance().pushActivity(mContext);
		// On releases newer than Gingerbread, this replaces the main thread's policy with one that
		// permits everything, so disk or network work on the UI thread no longer triggers
		// StrictMode penalties.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		userId = Share.getString("userId");
		userName = Share.getString("userName");
		IJiaKuanResponse object = (IJiaKuanResponse) Share.getObject("allDatas");
		mDownloadManager = DownloadService.getDownloadManager(mContext);
		// dbUtils must exist before reFreshGroupInstalls runs, because its worker thread writes
		// through dbUtils.
		dbUtils = DownLoadUtil.createDbUtilsForCall(mContext, 0);
		APKUpdateDataChanger.getInstance().addObserver(apkupdatewatcher);
		// Starts the startup chain: progress dialog, then the group sync thread, then message 1 to
		// mHandler, then CheckUpdateAppTask.
		reFreshGroupInstalls(mContext, mHandler);
		registerReceivers();
		initRightMenu();
		// initView assigns menu and checks the home tab, so the menu listener below has to be
		// attached after it.
		initView();
		menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getSlidingMenu().showSecondaryMenu();
			}
		});
		// Runs after initView so downbadge exists. Since home is the current tab at this point,
		// the download badge ends up hidden.
		dataRefresh();
	}

	private void registScreenOffListener() {
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		// The receiver is kept in screenReceiver so the same instance can be unregistered in
		// onDestroy.
		registerReceiver(screenReceiver = new ScreenOffBroadcastReceiver(), filter);
	}

	private void registerReceivers() {
		IntentFilter appFilter = new IntentFilter();
		appFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		appFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
		// Package broadcasts carry a package: data URI, so without this scheme filter neither
		// action would ever match.
		appFilter.addDataScheme("package");
		registerReceiver(mInstallReceiver, appFilter);
	}

	/**
	 * Undoes the three registerReceiver calls made in onCreate and its helpers. Calling it a
	 * second time would throw, since each receiver can be unregistered only once.
	 */
	private void unregisterReceiver() {
		unregisterReceiver(mInstallReceiver);
		unregisterReceiver(updatereceiver);
		unregisterReceiver(screenReceiver);
	}

	/**
	 * On a real uninstall, queues UpdateDbTask with the removed package name. PACKAGE_CHANGED is
	 * received but only logged.
	 */
	private BroadcastReceiver mInstallReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// For a URI such as package:com.example.app, the scheme-specific part is
			// com.example.app.
			String packageName = intent.getData().getSchemeSpecificPart().trim();
			Log.d("=======================", packageName);
			// EXTRA_REPLACING is true when the removal is part of an app update, so only full
			// uninstalls clean up the stored install records.
			if (Intent.ACTION_PACKAGE_REMOVED.equals(action) && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) { // 卸载安装成功后的广播
				updateDbTask = new UpdateDbTask();
				updateDbTask.executeOnExecutor(exec, packageName);
			}
		}

	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		APKUpdateDataChanger.getInstance().deleteObserver(apkupdatewatcher);
		DataChanger.getInstance().deleteObserver(watcher);
		unregisterReceiver();
		stopService(serviceIntent);// 停止服务
		cancel();

	}

	/**
	 * cancel(true) also interrupts a running doInBackground. Tasks that are null or already
	 * FINISHED are skipped.
	 */
	public void cancel() {
		if (rualt != null && rualt.getStatus() != AsyncTask.Status.FINISHED) {
			rualt.cancel(true);
		}
		if (checkUpdateAppTask != null && checkUpdateAppTask.getStatus() != AsyncTask.Status.FINISHED) {
			checkUpdateAppTask.cancel(true);
		}
	}

	/**
	 * Asks for confirmation first. Confirming stops the app center fragment's tasks when that tab
	 * was created, then finishes this activity. Cancelling just closes the dialog.
	 */
	public void quiteApp() {
		SweetAlertDialog exitDialog = new SweetAlertDialog(mContext);
		exitDialog.setTitleText("提示");
		exitDialog.setCancelable(true);
		exitDialog.setCanceledOnTouchOutside(true);
		exitDialog.setContentText("确定退出该应用");
		exitDialog.setCancelText("     取消     ");
		exitDialog.setConfirmText("     确定     ");
		exitDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sDialog) {
				if (appCenterFragment != null) {
					appCenterFragment.cancelAllTask();
				}
				sDialog.dismiss();
				mContext.finish();
			}
		});
		exitDialog.show();
	}

	/**
	 * Sends the ids of all recorded installs to the update-version service, rebuilds the
	 * Updatelnfo table from the reply, and sets the update badge to the number of apps whose
	 * server version code is higher.
	 */
	private class RequestUpdateAppListTask extends AsyncTask<Void, Void, CommMsgResponse> {

		@Override
		protected void onPreExecute() {
			// Resets to page 1 so the request below always starts at the first page.
			isRequesting = true;
			recAppPageIndex = 1;
			sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE)
					.setTitleText("数据加载,请稍后...");
			sweetAlertDialog.setmCustomProgressDrawableId(com.welrarix.util.R.drawable.boco_animation_mobileprogress);
			sweetAlertDialog.setCancelable(false);
			sweetAlertDialog.show();
		}

		@Override
		protected CommMsgResponse doInBackground(Void... params) {
			// Reads the install table on the worker thread and sends the result as a
			// comma-separated id list.
			String ids = getInstallId();
			AppVersionRequest request = new AppVersionRequest();
			request.setOpUserId(userId);
			request.setOpUserName(userName);
			request.setPageSize(pageSize);
			request.setPhoneSys("android");
			request.setCurrentPageIndex(recAppPageIndex);
			request.setSysType("2");
			request.setAppId(ids);// 这里是逗号分割的字符串
			CommMsgResponse response = new CommMsgResponse();
			boolean flag = NetworkUtil.isConnectInternet(mContext);
			if (flag) {
				try {
					ServiceUtils.initClient();
					response = ServiceUtils.getBO(IAppOperationService.class, 120000)
							.updateAppVersion(request);
				} catch (UndeclaredThrowableException e) {
					String message = e.getCause().getMessage();
					if (message.equals("连接超时")) {
						response.setServiceFlag(false);
						response.setServiceMessage("连接超时");
					} else if (message.equals("服务器异常")) {
						response.setServiceFlag(false);
						response.setServiceMessage("服务器异常");
					} else {
						response.setServiceFlag(false);
						response.setServiceMessage("网络异常");
					}
				} catch (Exception e) {
					e.printStackTrace();
					response.setServiceFlag(false);
					response.setServiceMessage("网络异常");
				}
			} else {
				response.setServiceFlag(false);
				response.setServiceMessage("没有网络");
			}
			return response;
		}

		@Override
		protected void onPostExecute(CommMsgResponse result) {
			// On failure the progress dialog is dismissed and OpUtil shows the error through the
			// same dialog object, but only while the activity is not finishing.
			if (result != null && !result.isServiceFlag()) {
				isRequesting = false;
				if (!mContext.isFinishing()) {
					sweetAlertDialog.dismiss();
					OpUtil.showErrorDialog(sweetAlertDialog, mContext, result);
				}
			} else {
				List<AppVersionResponse> returnList = (ArrayList<AppVersionResponse>) result.getDataList();
				if (returnList != null && returnList.size() > 0) {
					List<Updatelnfo> arrayList = new ArrayList<>();
					try {
						// The table is dropped first so apps missing from this reply leave no
						// stale rows behind.
						dbUtils.dropTable(Updatelnfo.class);
						List<Updatelnfo> arrayList_db = new ArrayList<>();
						for (int i = 0; i < returnList.size(); i++) {
							AppVersionResponse appInfo = returnList.get(i);
							// Only newer versions are counted in arrayList for the badge, while
							// every returned app is written to the table through arrayList_db.
							if (getUpdateInfo(appInfo)) {
								Updatelnfo updateInfo = new Updatelnfo();
								updateInfo.setAppId(appInfo.getAppId());
								updateInfo.setAppName(appInfo.getAppName());
								updateInfo.setAppPackageName(appInfo.getAppPackageName());
								updateInfo.setAppVersionCode(appInfo.getAppVersionCode());
								updateInfo.setAppVersionName(appInfo.getAppVersion());
								updateInfo.setAppAttchSize(appInfo.getAppAttchSize());
								updateInfo.setAppDownNum(appInfo.getAppDownNum());
								updateInfo.setAppDownUrl(appInfo.getAppDownUrl());
								updateInfo.setAppFileName(appInfo.getAppFileName());
								updateInfo.setFileName(appInfo.getFileName());
								updateInfo.setAppIcoPng(appInfo.getAppIcoPng());
								updateInfo.setAppTypeName(appInfo.getAppTypeName());
								updateInfo.setCommentsStore(appInfo.getCommentsStore());
								updateInfo.setUpdateState(appInfo.getUpdateState());
								updateInfo.setKeySn(appInfo.getIdKey());
								updateInfo.setGroupId(appInfo.getSysId());
								arrayList.add(updateInfo);
								}
							Updatelnfo updateInfo = new Updatelnfo();
							updateInfo.setAppId(appInfo.getAppId());
							updateInfo.setAppName(appInfo.getAppName());
							updateInfo.setAppPackageName(appInfo.getAppPackageName());
							updateInfo.setAppVersionCode(appInfo.getAppVersionCode());
							updateInfo.setAppVersionName(appInfo.getAppVersion());
							updateInfo.setAppAttchSize(appInfo.getAppAttchSize());
							updateInfo.setAppDownNum(appInfo.getAppDownNum());
							updateInfo.setAppDownUrl(appInfo.getAppDownUrl());
							updateInfo.setAppFileName(appInfo.getAppFileName());
							updateInfo.setFileName(appInfo.getFileName());
							updateInfo.setAppIcoPng(appInfo.getAppIcoPng());
							updateInfo.setAppTypeName(appInfo.getAppTypeName());
							updateInfo.setCommentsStore(appInfo.getCommentsStore());
							updateInfo.setUpdateState(appInfo.getUpdateState());
							updateInfo.setKeySn(appInfo.getIdKey());
							updateInfo.setGroupId(appInfo.getSysId());
							arrayList_db.add(updateInfo);
						}
						if (arrayList_db.size() > 0) {
							dbUtils.saveOrUpdateAll(arrayList_db);
						}
					} catch (DbException e) {
						e.printStackTrace();
					}
					// Example: the server returns 3 apps and 1 has a higher version code than its
					// install record, so the badge shows "1"; with none newer the badge is hidden.
					int downloadCount;
					if (arrayList.isEmpty()) {
						downloadCount = 0;
					} else {
						downloadCount = arrayList.size();
					}
					if (badge != null) {
						if (downloadCount > 0) {
							badge.setText(String.valueOf(downloadCount));
							badge.show();
						} else {
							badge.hide();
						}
					}
				} else {
					// An empty or missing list clears the table but leaves the badge as it was.
					try {
						dbUtils.dropTable(Updatelnfo.class);
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
				isRequesting = false;
			}
		}

	}

	/**
	 * True only when an install record exists for the app id and its integer version code is lower
	 * than the server's. For example, stored "12" and server "13" give true. With no record or a
	 * DB error the result is false, and a non-numeric code throws NumberFormatException.
	 */
	public boolean getUpdateInfo(AppVersionResponse ar) {
		boolean isupdate = false;
		InstallInfo installInfo = null;
		try {
			installInfo = dbUtils.findFirst(Selector.from(InstallInfo.class).where("appId", "=", ar.getAppId()));
		} catch (DbException e) {
			e.printStackTrace();
		}
		if (installInfo != null) {
			int installCode = Integer.parseInt(installInfo.getAppVersionCode());
			int appVersionCode = Integer.parseInt(ar.getAppVersionCode());
			if (installCode < appVersionCode) {
				isupdate = true;
			}
		}
		return isupdate;
	}

	/**
	 * Joins the non-empty app ids of all install records with commas. For example, ids "a", "" and
	 * "b" give "a,b". With no rows or a DB error it returns an empty string.
	 */
	public String getInstallId() {
		String str = "";
		List<InstallInfo> installList = null;
		try {
			installList = dbUtils.findAll(InstallInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		StringBuffer strBuffer = new StringBuffer();
		if (installList != null) {
			for (int i = 0; i < installList.size(); i++) {
				String appId = installList.get(i).getAppId();
				if (appId != null && !"".equals(appId)) {
					strBuffer.append(appId);
					strBuffer.append(",");
				}
			}
		}
		if (strBuffer.length() > 0) {
			// Drops the trailing comma added after the last id.
			str = strBuffer.substring(0, strBuffer.length() - 1);
		}
		return str;

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (appCenterFragment != null) {
			appCenterFragment.dataRefresh();
		}
		if (managerFragment != null && managerFragment.getRecAppListAdapter() != null) {
			managerFragment.getRecAppListAdapter().notifyDataSetChanged();
		}
		if (homeFragment != null) {
			// The home fragment's image list is cleared before loadCenterApps refills it and the
			// views and adapter are rebuilt.
			homeFragment.getmImages().clear();
			homeFragment.loadCenterApps();
			homeFragment.initViews();
			homeFragment.createHAdapte();
		}
		updateBadge();
		dataRefresh();
	}

	private RequestUpdateAppListTask rualt;

	private CheckUpdateAppTask checkUpdateAppTask;

	@Override
	protected void onResume() {
		super.onResume();
		setGestureLock();
	}

	/**
	 * The per-user flag key is the user id plus "_isFirst", passed through Utility.encrypt. The
	 * flag is written as false before the dialog is shown, so cancelling the dialog also counts as
	 * having been asked. A stored "userInfos" object is required, since getUserId is called on it.
	 */
	private void setGestureLock() {
		LoginUserInfo userInfo = (LoginUserInfo) Share.getObject("userInfos");
		SharedPreferences sp = getSharedPreferences("userConfig", MODE_PRIVATE);
		String key = userInfo.getUserId() + "_isFirst";
		String keysn = Utility.encrypt(key);
		boolean isUserFirst = sp.getBoolean(keysn, true);
		if (isUserFirst) {
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean(keysn, false);
			editor.commit();
			final SweetAlertDialog dialog = new SweetAlertDialog(mContext);
			dialog.setTitleText("设置手势锁");
			dialog.setContentText("是否添加手势锁？");
			dialog.setCancelText("取消");
			dialog.setConfirmText("确定");
			dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
				@Override
				public void onClick(SweetAlertDialog sDialog) {
					Intent intent = new Intent(mContext, GestureLockActivity.class);
					intent.putExtra("gestureModel", 1);
					startActivity(intent);
					dialog.dismiss();
				}
			});
			dialog.show();
		}
	}

	private int recAppPageIndex;// 当前页码

	// 判断下载应用或安装应用
	public void updateHallApp(AppHallVersionResponse recAppData) {
		boolean flag = NetworkUtil.isConnectInternet(mContext);
		if (!flag) { // 不可用
			Toast toast = Toast.makeText(mContext, "无可用网络连接,请检查你的网络环境", Toast.LENGTH_SHORT);
			toast.show();
		} else {// 可用
			DownloadInfo downloadInfo = mDownloadManager.getDownloadInfo(recAppData.getAppHallId());
			if (null != downloadInfo) {
				int remoteVersionCode = Integer.parseInt(recAppData.getAppVersionCode());
				int currentVersionCode = Integer.parseInt(downloadInfo.getAppVersionCode());
				HttpHandler.State oldState = downloadInfo.getState();
				// A stored download is discarded when the server version is newer or the last
				// attempt failed or was cancelled. Example: stored code 5 and server code 6 delete
				// the file, the DB row and the in-memory entry, so a new download starts below. If
				// the DB delete throws, the old record is kept and handled by the install branch.
				if (currentVersionCode < remoteVersionCode || oldState == HttpHandler.State.FAILURE
						|| oldState == HttpHandler.State.CANCELLED) {
					try {
						File file = new File(downloadInfo.getFileSavePath());
						if (file.exists()) {
							file.delete();
						}
						dbUtils.delete(downloadInfo);
						mDownloadManager.getDownloadInfoList().remove(downloadInfo);
						downloadInfo = null;
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
			}
			if (null == downloadInfo) { // 未下载
				Toast.makeText(mContext, "开始下载,请到下载管理中查看", Toast.LENGTH_LONG).show();
				// The current time in milliseconds sits between the download folder and the file
				// name, so repeated downloads of the same file get different paths.
				String target = FileUtitlies.getDownloadDir() + System.currentTimeMillis() + recAppData.getFileName();
				try {
					String urlStr = Utility
							.replaceBlank(Utility.rewriteUrl(mContext, recAppData.getAppDownUrl()));
					mDownloadManager.addNewDownload(urlStr, recAppData.getAppHallId(), recAppData.getFileName(),
							target, true, true, new DownloadRequestCallBack(), recAppData.getAppHallName(), 0,
							recAppData.getAppIcoPng(), recAppData.getAppPackageName(), "",
							recAppData.getAppVersion(), recAppData.getAppVersionCode(), 0.0, recAppData.getIdKey(),
							"");
				} catch (DbException e) {
					e.printStackTrace();
				}

			} else { // 下载过，直接安装
				// Only a finished download is installed. Any other state, such as one still
				// loading, does nothing.
				HttpHandler.State state = downloadInfo.getState();
				switch (state) {
				case SUCCESS:
					String filePath = downloadInfo.getFileSavePath();
					Utility.installApk(mContext, filePath);
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Recounts the update badge from the stored Updatelnfo rows, counting each row that
	 * Utility.isUpdate reports as newer than its install record. With no rows, a DB error or a
	 * zero count, the badge is hidden.
	 */
	public void updateBadge() {
		List<Updatelnfo> updateInfoList = null;
		try {
			updateInfoList = dbUtils.findAll(Updatelnfo.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		int downloadCount=0;
		if (updateInfoList != null) {
			for (int i = 0; i < updateInfoList.size(); i++) {
				Updatelnfo updateInfo = updateInfoList.get(i);
				InstallInfo installInfo = null;
				try {
					installInfo = dbUtils
							.findFirst(Selector.from(InstallInfo.class).where("appId", "=", updateInfo.getAppId()));
				} catch (DbException e1) {
					e1.printStackTrace();
				}
				   boolean isUpdate=Utility.isUpdate(installInfo, updateInfo);
				   if(isUpdate){
					   downloadCount=downloadCount+1;
				   }
			}
			if (badge != null) {
				if (downloadCount > 0) {
					badge.setText(String.valueOf(downloadCount));
					badge.show();
				} else {
					badge.hide();
				}
			}
		} else {
			if (badge != null) {
				badge.hide();
			}
		}
	}

	/**
	 * Leaves outState empty and does not call super, so neither the view hierarchy nor the
	 * fragment manager's state is written into the bundle.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	/**
	 * Asks the server for the app hall's own latest version and compares it with this app's
	 * version code. The result either shows a forced or optional update dialog, or just closes the
	 * startup progress dialog.
	 */
	private class CheckUpdateAppTask extends AsyncTask<Void, Void, CommMsgResponse> {
		@Override
		protected void onPreExecute() {
			isRequesting = true;
		}

		@Override
		protected CommMsgResponse doInBackground(Void... params) {
			CommMsgResponse response;
			// A task cancelled before it runs returns null. AsyncTask then calls onCancelled
			// rather than onPostExecute, so the null never reaches the code below.
			if (isCancelled()) {
				response = null;
			} else {
				CommMsgRequest request = new CommMsgRequest();
				request.setOpUserId(Share.getString("userId"));
				request.setOpUserName(Share.getString("userName"));
				request.setPhoneSys("android");
				request.setSysType("2");
				response = new CommMsgResponse();
				boolean flag = NetworkUtil.isConnectInternet(mContext);
				if (flag) {
					try {
						ServiceUtils.initClient();
						response = ServiceUtils.getBO(IAppOperationService.class, 300000)
								.updateAppHallVersion(request);
					} catch (UndeclaredThrowableException e) {
						String message = e.getCause().getMessage();
						if (message.equals("连接超时")) {
							response.setServiceFlag(false);
							response.setServiceMessage("连接超时");
						} else if (message.equals("服务器异常")) {
							response.setServiceFlag(false);
							response.setServiceMessage("服务器异常");
						} else {
							response.setServiceFlag(false);
							response.setServiceMessage("网络异常");
						}
					} catch (Exception e) {
						e.printStackTrace();
						response.setServiceFlag(false);
						response.setServiceMessage("网络异常");
					}
				} else {
					response.setServiceFlag(false);
					response.setServiceMessage("没有网络");
				}
			}

			return response;
		}

		@Override
		protected void onPostExecute(CommMsgResponse result) {
			// On failure, the progress dialog left by reFreshGroupInstalls is dismissed and reused
			// as the error dialog, as long as the activity is not finishing.
			if (result != null && !result.isServiceFlag()) {
				isRequesting = false;
				if (!mContext.isFinishing()) {
					sweetAlertDialog.dismissWithAnimation();
					OpUtil.showErrorDialog(sweetAlertDialog, mContext, result);
				}
			} else {
				List<AppHallVersionResponse> returnList = (ArrayList<AppHallVersionResponse>) result.getDataList();
				if (returnList != null && returnList.size() > 0) {
					// Only the first entry of the reply is used.
					final AppHallVersionResponse appHall = returnList.get(0);
					int currentVersionCode = Utility.getVersionCode(mContext);// 获取当前版本
					int remoteVersionCode = Integer.parseInt(appHall.getAppVersionCode());// 接口版本
					// Example: installed version code 10 and server code 11 show an update dialog;
					// 11 against 11 takes the up-to-date branch.
					if (currentVersionCode < remoteVersionCode) {
						isRequesting = false;
						sweetAlertDialog.dismissWithAnimation();
						sweetAlertDialog.dismiss();
						// Only the first line of the update memo is shown as the dialog text.
						String signleStr = appHall.getAppHallUpdateMemo()[0];
						StringBuffer sp = new StringBuffer();
						sp.append(signleStr);
						final String updateState = appHall.getUpdateState();// 是否强制 1
																			// 可选下载
																			// 2
																			// 强制下载
						if (updateState.equals("2")) {
							// The forced dialog cannot be cancelled, and both buttons finish the
							// activity. The confirm button starts the download through
							// updateHallApp first.
							SweetSubTitleAlertDialog exitDialog = new SweetSubTitleAlertDialog(
									mContext);
							exitDialog.setTitleText("强制更新");
							exitDialog.showSubTitleText(true);
							exitDialog.setSubTitleText("版本号 " + appHall.getAppVersion()); // 版本号
							exitDialog.setCancelable(false);
							exitDialog.setCanceledOnTouchOutside(false);
							exitDialog.setContentText(sp.toString());
							exitDialog.setCancelText("   退出应用   ");
							exitDialog.setConfirmText("   强制更新   ");
							exitDialog.setConfirmClickListener(new SweetSubTitleAlertDialog.OnSweetClickListener() {
								@Override
								public void onClick(SweetSubTitleAlertDialog sDialog) {
									sDialog.dismissWithAnimation();
									sDialog.dismiss();
									updateHallApp(appHall);
									mContext.finish();
								}
							});
							exitDialog.setCancelClickListener(new SweetSubTitleAlertDialog.OnSweetClickListener() {
								@Override
								public void onClick(SweetSubTitleAlertDialog sDialog) {
									sDialog.dismissWithAnimation();
									sDialog.dismiss();
									mContext.finish();
								}
							});
							exitDialog.show();
						} else if (updateState.equals("1")) {
							SweetSubTitleAlertDialog exitDialog = new SweetSubTitleAlertDialog(
									mContext);
							exitDialog.setTitleText("可选更新");
							exitDialog.showSubTitleText(true);
							exitDialog.setSubTitleText("版本号 " + appHall.getAppVersion()); // 版本号
							exitDialog.setCancelable(true);
							exitDialog.setCanceledOnTouchOutside(true);
							exitDialog.setContentText(sp.toString());
							exitDialog.setCancelText("     取消     ");
							exitDialog.setConfirmText("     更新     ");
							exitDialog.setConfirmClickListener(new SweetSubTitleAlertDialog.OnSweetClickListener() {
								@Override
								public void onClick(SweetSubTitleAlertDialog sDialog) {
									sDialog.dismiss();
									updateHallApp(appHall);
								}
							});
							exitDialog.show();
						}
					} else {
						// Already up to date: the progress dialog is closed, and any download
						// record left from an earlier self-update is deleted together with its
						// file.
						isRequesting = false;
						sweetAlertDialog.setTitleText("加载完成!").setConfirmText("确认")
								.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
						sweetAlertDialog.dismissWithAnimation();
						sweetAlertDialog.dismiss();
						DownloadInfo downloadInfo = mDownloadManager.getDownloadInfo(appHall.getAppHallId());
						if (downloadInfo != null) { // 替换下载记录
							Log.d("=======================", "替换");
							try {
								File file = new File(downloadInfo.getFileSavePath());
								if (file.exists()) {
									file.delete();
								}
								dbUtils.delete(downloadInfo);
								mDownloadManager.getDownloadInfoList().remove(downloadInfo);
							} catch (DbException e) {
								e.printStackTrace();
							}
						}
					}
				} else {
					// An empty reply only closes the progress dialog.
					isRequesting = false;
					sweetAlertDialog.setTitleText("加载完成!").setConfirmText("确认")
							.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
					sweetAlertDialog.dismissWithAnimation();
					sweetAlertDialog.dismiss();
				}
			}
		}
	}

	/**
	 * Takes the removed package name as params[0] and deletes its install record. When that record
	 * is the last child of a group, the group's parent record is deleted as well.
	 */
	private class UpdateDbTask extends AsyncTask<Object, Void, CommMsgResponse> {

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected CommMsgResponse doInBackground(Object... params) {
			CommMsgResponse response = new CommMsgResponse();
			try {
				InstallInfo installInfo = dbUtils.findFirst(Selector.from(InstallInfo.class).where("appPackagename",
						"=", (String) params[0]));
				if (installInfo != null) {
					long parentId = installInfo.getParentId();
					int type = installInfo.getType();
					// A parentId of -1 marks a record with no parent, so the group check runs only
					// for child records whose type equals 1.
					if (parentId != -1 && type == 1) {
						List<InstallInfo> allApp = dbUtils
								.findAll(Selector.from(InstallInfo.class).where("parentId", "=", installInfo.getParentId()));
						// The count still includes the record being removed. Example: parent 7
						// with one child gives a size of 1, so parent row 7 is deleted too.
						if (allApp.size() < 2) {
							InstallInfo installGroupInfo = null;
							installGroupInfo = dbUtils.findFirst(Selector.from(InstallInfo.class).where("id", "=", installInfo.getParentId()));
							safeDelete(installGroupInfo);
						}
					}

					if (installInfo != null) {
						// safeDelete removes the row only if the package no longer appears among
						// the installed apps.
						safeDelete(installInfo);
					}
				}
			} catch (DbException e) {
				// The failure flag is not read in onPostExecute, which notifies observers either
				// way.
				response.setServiceFlag(false);
			}
			return response;
		}

		@Override
		protected void onPostExecute(CommMsgResponse result) {
			// In this activity these notifications reach watcher, which calls dataRefresh, and
			// apkupdatewatcher, which calls updateBadge; any other registered observers are
			// notified too.
			APKDataChanger.getInstance().notifyDownloadDataChange();
			APKUpdateDataChanger.getInstance().notifyDownloadDataChange();
		}
	}

	/**
	 * Recounts the update badge whenever APKUpdateDataChanger reports a change.
	 */
	private APKUpdateWatcher apkupdatewatcher = new APKUpdateWatcher() {
		@Override
		public void ontifyDownloadDataChange() {
			updateBadge();
		}
	};
	/**
	 * Recounts the download badge whenever DataChanger reports a change.
	 */
	private Watcher watcher = new Watcher() {
		@Override
		public void ontifyDownloadDataChange() {
			dataRefresh();
		}
	};

	/**
	 * Must be called on the main thread, because it builds and shows the progress dialog before
	 * starting its worker thread. The mHandler parameter shadows the field, and onCreate passes
	 * the field itself.
	 */
	public void reFreshGroupInstalls(final Activity context, final Handler mHandler) {
		// mDbUtils is assigned here, and safeDelete also deletes through it.
		mDbUtils = DownLoadUtil.createDbUtilsForCall(mContext, 0);

		sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE)
				.setTitleText("检查更新中...");
		sweetAlertDialog.setmCustomProgressDrawableId(com.welrarix.util.R.drawable.boco_animation_mobileprogress);
		sweetAlertDialog.setCancelable(false);
		sweetAlertDialog.show();

		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				PageAppRequest request = new PageAppRequest();
				request.setOpUserId(Share.getString("userId"));
				request.setOpUserName(Share.getString("userName"));
				// A page size of 10000 with page index 1 asks for all apps in one reply.
				request.setPageSize(10000);
				request.setPhoneSys("android");
				request.setCurrentPageIndex(1);
				request.setSearchType(4);
				request.setSysType("2");
				CommMsgResponse response = new CommMsgResponse();
				boolean flag = NetworkUtil.isConnectInternet(mContext);
				if (flag) {
					try {
						ServiceUtils.initClient();
						response = ServiceUtils.getBO(IAppOperationService.class, 300000)
								.getPageApp(request);
					} catch (UndeclaredThrowableException e) {
						String message = e.getCause().getMessage();
						if (message.equals("连接超时")) {
							response.setServiceFlag(false);
							response.setServiceMessage("连接超时");
						} else if (message.equals("服务器异常")) {
							response.setServiceFlag(false);
							response.setServiceMessage("服务器异常");
						} else {
							response.setServiceFlag(false);
							response.setServiceMessage("网络异常");
						}
					} catch (Exception e) {
						e.printStackTrace();
						response.setServiceFlag(false);
						response.setServiceMessage("网络异常");
					}
				} else {
					response.setServiceFlag(false);
					response.setServiceMessage("没有网络");
				}
				// On failure only isRequesting is cleared. The progress dialog stays up until
				// CheckUpdateAppTask handles it.
				if (response != null && !response.isServiceFlag()) {
					isRequesting = false;
				} else {
					List<PageAppResponse> returnList = (ArrayList<PageAppResponse>) response.getDataList();
					if (returnList != null && returnList.size() > 0) {
						try {
							// setTransactionSuccessful is reached only when install rows were
							// found and saved. Otherwise, or after a DB error, endTransaction in
							// the finally block closes the transaction without marking it
							// successful.
							dbUtils.beginTransaction();
							List<InstallInfo> allInstalls = mDbUtils
									.findAll(Selector.from(InstallInfo.class).where("groupId", "!=", "-999999"));
							if (allInstalls != null && allInstalls.size() > 0) {
								// Each stored install is matched by app id against every app in
								// the reply and takes its sysId as groupId plus its type name.
								// Example: a stored appId "A" and a reply entry "A" with sysId "3"
								// set groupId to "3".
								for (int i = 0; i < allInstalls.size(); i++) {
									InstallInfo info = allInstalls.get(i);
									for (int j = 0; j < returnList.size(); j++) {
										PageAppResponse pr = returnList.get(j);
										if (pr.getAppId().equals(info.getAppId())) {
											info.setGroupId(pr.getSysId());
											info.setAppTypeName(pr.getAppTypeName());
										}
									}
								}
								dbUtils.saveOrUpdateAll(allInstalls);
								dbUtils.setTransactionSuccessful();
							}
						} catch (DbException e) {
							e.printStackTrace();
						} finally {
							dbUtils.endTransaction();
						}
					} else {
						isRequesting = false;
					}
					isRequesting = false;
				}
				// Sent on every path, success or failure, so CheckUpdateAppTask always follows.
				// isRequesting is already false here, so the handler's check lets the task start.
				Message message = new Message();
				message.what = 1;
				mHandler.sendMessage(message);
			}
		});
		thread.start();
	}

	private void initView() {

		log = (ImageView) findViewById(R.id.log);
		title = (TextView) findViewById(com.pgyersdk.R.id.title);
		searchBtn = (Button) findViewById(R.id.appcenter_search_btn);
		downBtn = (Button) findViewById(R.id.appcenter_downcount_btn);
		menu = (Button) findViewById(R.id.appcenter_add_btn);
		leftlayout = (RelativeLayout) findViewById(R.id.leftlayout);
		pendant = (ImageView) findViewById(R.id.pendant);
		searchBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, AppCenterSearch.class);
				startActivity(intent);
			}
		});
		downBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,AppDownManagerFragmentActivity.class);
				startActivity(intent);
			}
		});

		// Anchored on leftlayout. dataRefresh shows it only while the app center tab is current.
		downbadge = new BadgeView(mContext, leftlayout);
		downbadge.setBadgePosition(2);
		// The margins are given in dp and converted to pixels, so the badge offset stays the same
		// across screen densities.
		int horizontal = DimConvertor.dip2Pix(mContext, 11);
		int vertical = DimConvertor.dip2Pix(mContext, 5);
		downbadge.setBadgeMargin(horizontal, vertical);
		downbadge.setTextColor(getResources().getColor(com.welrarix.util.R.color.white));// 设置字体颜色
		downbadge.setBadgeBackgroundColor(getResources().getColor(R.color.badge_color));// 圆形背景色
		downbadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);// 字体大小

		Button updateBtn = (Button) findViewById(R.id.btUpdate);
		// 设置badge
		badge = new BadgeView(this, updateBtn);
		badge.setBadgePosition(2);
		int horizontalBadge = DimConvertor.dip2Pix(mContext, 20);
		int verticalBadge = DimConvertor.dip2Pix(mContext, 1);
		badge.setBadgeMargin(horizontalBadge, verticalBadge);
		badge.setTextColor(getResources().getColor(com.welrarix.util.R.color.white));// 设置字体颜色
		badge.setTextSize(10);
		badge.setBadgeBackgroundColor(getResources().getColor(R.color.badge_color));

		Button btMes = (Button) findViewById(R.id.btMes);
		// The message badge shows the fixed number 2 set here.
		QBadgeView btMesBadge = (QBadgeView) new QBadgeView(mContext).bindTarget(btMes);
		btMesBadge.setBadgeTextSize(6, true).setShowShadow(false).setBadgeGravity(Gravity.END | Gravity.TOP);
		btMesBadge.setBadgeNumber(2);
		btMesBadge.setGravityOffset(16, 0, true);

		segment = (RadioGroup) findViewById(R.id.rg_segment_bottom);

		RadioButton rb_home = (RadioButton) findViewById(R.id.rb_home);
		// getCompoundDrawables returns left, top, right and bottom, so index 1 is the top icon
		// from the layout. Setting its bounds to 33 dp square and calling setCompoundDrawables
		// keeps that size. The layout must define a top drawable, or index 1 is null.
		Drawable[] rb_home_drawables = rb_home.getCompoundDrawables();
		rb_home_drawables[1].setBounds(0, 0, DimConvertor.dip2Pix(mContext, 33), DimConvertor.dip2Pix(mContext, 33));
		rb_home.setCompoundDrawables(null, rb_home_drawables[1], null, null);

		RadioButton rb_mes = (RadioButton) findViewById(R.id.rb_mes);
		Drawable[] rb_mes_drawablesdrawables = rb_mes.getCompoundDrawables();
		rb_mes_drawablesdrawables[1].setBounds(0, 0, DimConvertor.dip2Pix(mContext, 33),
				DimConvertor.dip2Pix(mContext, 33));
		rb_mes.setCompoundDrawables(null, rb_mes_drawablesdrawables[1], null, null);

		RadioButton rb_center = (RadioButton) findViewById(R.id.rb_center);
		Drawable[] rb_center_drawablesdrawables = rb_center.getCompoundDrawables();
		rb_center_drawablesdrawables[1].setBounds(0, 0, DimConvertor.dip2Pix(mContext, 33),
				DimConvertor.dip2Pix(mContext, 33));
		rb_center.setCompoundDrawables(null, rb_center_drawablesdrawables[1], null, null);

		RadioButton rb_mine = (RadioButton) findViewById(R.id.rb_mine);
		Drawable[] rb_mine_drawables = rb_mine.getCompoundDrawables();
		rb_mine_drawables[1].setBounds(0, 0, DimConvertor.dip2Pix(mContext, 33), DimConvertor.dip2Pix(mContext, 33));
		rb_mine.setCompoundDrawables(null, rb_mine_drawables[1], null, null);

		// Hides the current fragment, adds the chosen one only on its first visit, shows it,
		// updates the header views, records it in current and commits. Every tab fragment stays in
		// memory once created.
		segment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				FragmentTransaction ft = fm.beginTransaction();
				if (current != null) {
					ft.hide(current);
				}
				switch (checkedId) {
				case R.id.rb_home: {
					UserObject object = (UserObject) Share.getObject("userobject");
					if (homeFragment == null) {
						ft.add(R.id.container, homeFragment = new HomeFragmentThree());
					}
					downbadge.setVisibility(View.GONE);
					leftlayout.setVisibility(View.GONE);
					pendant.setVisibility(View.GONE);
					ft.show(homeFragment);
					log.setVisibility(View.GONE);
					title.setText(getResources().getString(R.string.app_top_title));
					current = homeFragment;
				}
					break;
				case R.id.rb_mes: {
					if (messageFragment == null) {
						ft.add(R.id.container, messageFragment = new MessageFragment());
					}
					downbadge.setVisibility(View.GONE);
					leftlayout.setVisibility(View.GONE);
					pendant.setVisibility(View.GONE);
					ft.show(messageFragment);
					log.setVisibility(View.GONE);
					title.setText("消息");
					title.setTextColor(getResources().getColor(R.color.homeblue));
					menu.setBackgroundDrawable(getResources().getDrawable(R.drawable.person_center));
					current = messageFragment;
				}
					break;
				case R.id.rb_center: {
					if (appCenterFragment == null) {
						ft.add(R.id.container, appCenterFragment = new AppCenterFragment());
					}
					downbadge.setVisibility(View.VISIBLE);
					leftlayout.setVisibility(View.VISIBLE);
					pendant.setVisibility(View.GONE);
					ft.show(appCenterFragment);
					log.setVisibility(View.GONE);
					title.setText("应用中心");
					title.setTextColor(getResources().getColor(R.color.homeblue));
					menu.setBackgroundDrawable(getResources().getDrawable(R.drawable.person_center));
					current = appCenterFragment;
					// current was just set to the app center, so this call can now make the
					// download badge visible.
					dataRefresh();
				}
					break;
				case R.id.rb_mine: {
					if (managerFragment == null) {
						ft.add(R.id.container, managerFragment = new ManagerFragment());
					}
					downbadge.setVisibility(View.GONE);
					leftlayout.setVisibility(View.GONE);
					pendant.setVisibility(View.GONE);
					ft.show(managerFragment);
					log.setVisibility(View.GONE);
					title.setText("我的");
					title.setTextColor(getResources().getColor(R.color.homeblue));
					menu.setBackgroundDrawable(getResources().getDrawable(R.drawable.person_center));
					current = managerFragment;
				}
					break;
				default:
					downbadge.setVisibility(View.GONE);
					leftlayout.setVisibility(View.GONE);
					break;
				}
				ft.commit();
			}
		});

		// Checking the home button fires the listener above, which adds and shows the home
		// fragment at startup.
		segment.check(R.id.rb_home);
	}

	/**
	 * With touch mode NONE the menu cannot be opened by swiping, only through showSecondaryMenu,
	 * for example from the header menu button. Both the behind view and the secondary menu use the
	 * same frame layout, and MenuRightFragment is placed into it.
	 */
	private void initRightMenu() {
		setBehindContentView(R.layout.right_menu_frame);
		SlidingMenu menu = getSlidingMenu();
		menu.setMode(SlidingMenu.RIGHT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);
		menu.setSecondaryShadowDrawable(R.drawable.shadow);
		menu.setSecondaryMenu(R.layout.right_menu_frame);
		Fragment rightMenuFragment = new MenuRightFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.id_right_menu_frame, rightMenuFragment).commit();
	}

	/**
	 * Public and taking a View, so it fits as an android:onClick handler in a layout.
	 */
	public void showLeftMenu(View view) {
		getSlidingMenu().showMenu();
	}

	public void showRightMenu(View view) {
		getSlidingMenu().showSecondaryMenu();
	}

	/**
	 * Sets the download badge to the number of download records not in SUCCESS state. Example:
	 * three records, one of them finished, give "2", but the badge is visible only when the app
	 * center is the current tab.
	 */
	public void dataRefresh() {
		List<DownloadInfo> Downinfo = new ArrayList<DownloadInfo>();
		List<DownloadInfo> response;
		// Watcher notifications can arrive before onCreate assigns the manager, so it is fetched
		// here on demand.
		if (mDownloadManager == null) {
			mDownloadManager = DownloadService.getDownloadManager(mContext);
		}
		List<DownloadInfo> downlist = mDownloadManager.getDownloadInfoList();
		for (int i = 0; i < downlist.size(); i++) {
			DownloadInfo info = downlist.get(i);
			if (info.getState() == HttpHandler.State.SUCCESS) {
				;
			} else {
				Downinfo.add(info);
			}
		}
		response = Downinfo;
		int downloadCount;
		if (response.isEmpty()) {
			downloadCount = 0;
		} else {
			downloadCount = response.size();
		}
		if (downbadge != null) {
			if (downloadCount > 0) {
				downbadge.setText(String.valueOf(downloadCount));
				if (current instanceof AppCenterFragment) {
					downbadge.show();
				} else {
					downbadge.hide();
				}
			} else {
				downbadge.hide();
			}
		}
	}

	/**
	 * Compares the value returned by EncryptUtil.getMd5 with a fixed fingerprint, ignoring case.
	 * On a mismatch, unless the activity is finishing, it shows an error dialog that cannot be
	 * dismissed and whose only button calls System.exit(0).
	 */
	private void signaTure() {
		if (!EncryptUtil.getMd5(mContext).equalsIgnoreCase(
				"06:C0:B5:79:82:03:85:B5:B2:92:82:83:26:06:81:D9") && !isFinishing()) {
			sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.ERROR_TYPE);
			sweetAlertDialog.setTitleText("错误");
			sweetAlertDialog.setCancelable(false);
			sweetAlertDialog.setCanceledOnTouchOutside(false);
			sweetAlertDialog.setContentText("应用签名异常");
			sweetAlertDialog.setConfirmText("退出应用");
			sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
				@Override
				public void onClick(SweetAlertDialog sDialog) {
					sDialog.dismiss();
					System.exit(0);
				}
			});
			sweetAlertDialog.show();
		}
	}

	/**
	 * Deletes the given install record through mDbUtils only if its package name is not in
	 * Utility.getAllInstalledApps. For example, a package that is still installed keeps its row. A
	 * null record is ignored.
	 */
	private void safeDelete(InstallInfo installInfo) {
		if (installInfo != null) {
			List<String> mInstallApp = Utility.getAllInstalledApps(mContext);
			List<InstallInfo> allInstalls = new ArrayList<>();
			List<InstallInfo> existInstall = new ArrayList<>();
			try {
				allInstalls.add(installInfo);
				// The list always holds exactly the one record passed in, so the loops below test
				// a single package name.
				if (allInstalls != null && allInstalls.size() > 0) {
					for (int i = 0; i < allInstalls.size(); i++) {
						InstallInfo info = allInstalls.get(i);
						for (String ars : mInstallApp) {
							if (info.getAppPackagename().equals(ars)) {
								existInstall.add(info);
								break;
							}
						}
					}
					// After removing records whose package is still installed, whatever remains is
					// deleted; the list may be empty, in which case nothing is removed.
					allInstalls.removeAll(existInstall);
					mDbUtils.deleteAll(allInstalls);
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}
}
