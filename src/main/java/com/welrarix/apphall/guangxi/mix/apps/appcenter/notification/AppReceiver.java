/*
 * Turns an install or update broadcast for a package this app downloaded into a stored install
 * record. It finds the download by package name and loads the InstallInfo for that download's
 * appId, or builds a new one. It takes the version from the installed package when the system
 * reports it, and from the download record otherwise. One DbUtils call saves the install record
 * and deletes the download record. After that the download leaves the manager's in-memory list,
 * its APK file is deleted and the change notifiers fire so listening screens refresh.
 */
package com.welrarix.apphall.guangxi.mix.apps.appcenter.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKDataChanger;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKUpdateAppChanger;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKUpdateDataChanger;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadInfo;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadManager;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadService;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.InstallInfo;
import com.welrarix.apphall.guangxi.mix.util.DownLoadUtil;
import com.welrarix.apphall.guangxi.mix.util.Utility;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.io.File;

 /** 该类是应用安装/替换/卸载广播的接收者
 */

public class AppReceiver extends BroadcastReceiver {
	// 下载管理器
	private DownloadManager mDownloadManager;
	/**
	 * Like mDownloadManager, this is reassigned at the start of every onReceive, so neither field
	 * carries anything from one broadcast to the next.
	 */
	private DbUtils dbUtils;

	@Override
	public void onReceive(Context context, Intent intent) {
		// 获取下载管理器
		mDownloadManager = DownloadService.getDownloadManager(context);
		dbUtils = DownLoadUtil.createDbUtilsForCall(context, 0);
		if (intent != null) {
			String action = intent.getAction();
			// The package name is the scheme-specific part of the data URI; for example,
			// package:com.example.app gives com.example.app.
			String packageName = intent.getData().getSchemeSpecificPart().trim();
			Log.d("=======================", packageName);
			// A removal is handled only when EXTRA_REPLACING is true, which is the removal half of
			// an update; a plain uninstall matches nothing and is ignored.
			if (Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_REPLACED.equals(action)
					|| (Intent.ACTION_PACKAGE_REMOVED.equals(action) && intent.getBooleanExtra(Intent.EXTRA_REPLACING, false))) {
				boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
				// Only packages that have a download record in the manager go further; packages
				// installed any other way are skipped.
				DownloadInfo downloadInfo_Package = mDownloadManager.getDownloadInfo_Package(packageName);
				InstallInfo installInfo = null;
				if (null != downloadInfo_Package) {
					try {
						// 获取本地对应的安装信息实体类(所有安装的信息存储在本地的数据库表中)
						installInfo = dbUtils.findFirst(Selector.from(InstallInfo.class).where("appId", "=",
								downloadInfo_Package.getAppId()));
					} catch (DbException e1) {
						// If the query fails, installInfo stays null, so a fresh record is built
						// below and saved.
						e1.printStackTrace();
					}
					String appVersionCode;
					String appVersionName;
					
					PackageInfo installedAppsforPackageName = Utility.getInstalledAppsforPackageName(context, packageName);
					// When the package manager cannot report the package, the versions stored in
					// the download record are used instead.
					if (installedAppsforPackageName == null) {
						appVersionCode = downloadInfo_Package.getAppVersionCode();
						appVersionName = downloadInfo_Package.getAppVersion();
					} else {
						// The int versionCode is concatenated with an empty string to get the
						// String the record stores, so 42 becomes "42".
						appVersionCode = installedAppsforPackageName.versionCode + "".trim();
						appVersionName = installedAppsforPackageName.versionName;
					}

					// A new record gets fixed defaults: order 0, parent -1, type 1 and an empty
					// URL scheme.
					if (installInfo == null) {// 有下载而没安装的,第一次才进来
						
						installInfo = new InstallInfo();
						installInfo.setAppId(downloadInfo_Package.getAppId());
						installInfo.setAppName(downloadInfo_Package.getAppName());
						installInfo.setAppIcon(downloadInfo_Package.getAppIcopng());
						installInfo.setAppPackagename(downloadInfo_Package.getAppPackagename());
						installInfo.setAppVersionCode(appVersionCode);
						installInfo.setAppVersionName(appVersionName);
						installInfo.setOrderIndex(0);
						installInfo.setParentId(-1L);
						installInfo.setType(1);
						installInfo.setAppUrlScheme("");
						installInfo.setKeySn(downloadInfo_Package.getKeySN());
						installInfo.setGroupId(downloadInfo_Package.getGroupId());
						installInfo.setAppTypeName(downloadInfo_Package.getAppTypeName());
						
					} else {// 以前安装过,这次更新
						// An existing record has only its name, icon and versions updated; order,
						// parent, group and key stay as stored.
						installInfo.setAppName(downloadInfo_Package.getAppName());
						installInfo.setAppIcon(downloadInfo_Package.getAppIcopng());
						installInfo.setAppVersionCode(appVersionCode);
						installInfo.setAppVersionName(appVersionName);
					}

					if (replacing) {// 替换安装
						Log.d("=======================", "替换");
						try {
							// If this throws, the later steps are skipped for this broadcast: the
							// list entry stays, the APK file is kept and no notifier fires.
							dbUtils.saveOrUpdateandDel(installInfo,downloadInfo_Package);
							mDownloadManager.getDownloadInfoList().remove(downloadInfo_Package);
							File file = new File(downloadInfo_Package.getFileSavePath());
							if (file.exists()) {
								file.delete();
							}
							
							APKDataChanger.getInstance().notifyDownloadDataChange();
							APKUpdateDataChanger.getInstance().notifyDownloadDataChange();
							// The replace path also notifies APKUpdateAppChanger; this is the only
							// difference from the first-install path.
							APKUpdateAppChanger.getInstance().notifyDownloadDataChange();
							
						} catch (DbException e) {
							e.printStackTrace();
						}
						
					} else { // 首次安装

						Log.d("=======================", "首次安装");
						try {
							dbUtils.saveOrUpdateandDel(installInfo,downloadInfo_Package);
							mDownloadManager.getDownloadInfoList().remove(downloadInfo_Package);
							File file = new File(downloadInfo_Package.getFileSavePath());
							if (file.exists()) {
								file.delete();
							}
							
							// Same steps as the replace path, but without the APKUpdateAppChanger
							// notification.
							APKDataChanger.getInstance().notifyDownloadDataChange();
							APKUpdateDataChanger.getInstance().notifyDownloadDataChange();
						} catch (DbException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

}
