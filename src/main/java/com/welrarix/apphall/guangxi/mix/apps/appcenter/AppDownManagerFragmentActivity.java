/*
 * Shows a two-page tab pager of app lists and keeps both pages current. Observers are added to the
 * DataChanger and APKDataChanger singletons in onCreate and removed in onDestroy; on each
 * notification they call dataRefresh on the pages the adapter has created. When the current task's
 * root activity is not MainActivity, the activity also registers its own package broadcast
 * receiver. On an install, that receiver turns the matching queued download into a saved
 * InstallInfo, deletes the APK file and notifies the change singletons. On an uninstall that is
 * not part of an update, it deletes the stored record.
 */
package com.welrarix.apphall.guangxi.mix.apps.appcenter;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKDataChanger;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKUpdateAppChanger;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKUpdateDataChanger;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKWatcher;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.fragment.AlreadSubAppFragment;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.fragment.SubingAppFragment;
import com.welrarix.apphall.guangxi.mix.apps.view.CustomViewPager;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DataChanger;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadInfo;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadManager;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadService;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.InstallInfo;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.Watcher;
import com.welrarix.apphall.guangxi.mix.home.BaseActivity;
import com.welrarix.apphall.guangxi.mix.util.DownLoadUtil;
import com.welrarix.apphall.guangxi.mix.util.Utility;
import com.welrarix.commonui.indicator.view.TabPageIndicator;
import com.chinamobile.gz.mobileom.R;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.util.List;

public class AppDownManagerFragmentActivity extends BaseActivity {
	/**
	 * Tab title resources in page order. getCount returns its length and getPageTitle indexes it
	 * directly, so 0 and 1 are the only valid positions.
	 */
	private static final int[] CONTENT = new int[] { R.string.appalreadsub, R.string.appsubing };
	/**
	 * The field initializer runs at construction, so mContext is this activity itself.
	 */
	private Activity mContext = AppDownManagerFragmentActivity.this;
	private CustomViewPager pager;

	/**
	 * Last page index reported by onPageSelected.
	 */
	private int currIndex = 0;

	/**
	 * Live page fragments, filled in by the adapter. Both observers and the page listener read
	 * them, so each use is null-checked.
	 */
	private AlreadSubAppFragment asf = null;
	private SubingAppFragment saf = null;

	/**
	 * These two fields are set only when isFirst is true, and only mInstallReceiver uses them.
	 * That receiver is registered under the same condition, so it never sees them null.
	 */
	private DbUtils dbUtils;
	private DownloadManager mDownloadManager;
	/**
	 * Drives both the registration in onCreate and the unregistration in onDestroy, so it must not
	 * change between the two.
	 */
	private boolean isFirst = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appsubscribe_main);

		// The observers are added before any page exists. Their null checks make notifications
		// that arrive this early harmless.
		DataChanger.getInstance().addObserver(watcher);
		APKDataChanger.getInstance().addObserver(apkwatcher);

		Button cancel = (Button) findViewById(R.id.appcenter_cancel_btn);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mContext.finish();
			}
		});

		MyFramentAdapter adpter = new MyFramentAdapter(getSupportFragmentManager());

		pager = (CustomViewPager) findViewById(R.id.pager);
		pager.setAdapter(adpter);
		// A limit of 2 with only two pages keeps both fragments alive off screen, so the observers
		// can refresh the hidden tab as well.
		pager.setOffscreenPageLimit(2);
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager);

		// Opens on the second tab, index 1.
		indicator.setCurrentItem(1);
		indicator.setOnPageChangeListener(new MyOnPageChangeListener());

		// 根据运行中任务的根Activity是否为MainActivity决定是否自行注册安装/卸载广播
		ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		// If the list is empty, the loop never runs, isFirst stays false and no receiver is
		// registered.
		List<ActivityManager.RunningTaskInfo> serviceList = activityManager.getRunningTasks(1000);
		for (ActivityManager.RunningTaskInfo task : serviceList) {
			System.out.println(task.baseActivity.getClassName());
			System.out.println("================");
			// The loop stops after the first, most recent task, which holds this activity, so that
			// task decides isFirst. The receiver is registered only when that task's root activity
			// is not MainActivity.
			isFirst = !task.baseActivity.getClassName().equals("com.welrarix.apphall.guangxi.mix.home.MainActivity");
			break;
		}

		if (isFirst) {
			// 获取下载管理对象
			mDownloadManager = DownloadService.getDownloadManager(mContext);
			dbUtils = DownLoadUtil.createDbUtilsForCall(mContext, 0);
			registerReceivers();
		}
	}

	//注册广播接收者接收程序安装/卸载的广播
	private void registerReceivers() {
		// Package broadcasts carry a "package:" data URI, so the filter only matches them once the
		// "package" scheme is added.
		IntentFilter intenFilter = new IntentFilter();
		intenFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		intenFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		intenFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
		intenFilter.addDataScheme("package");
		registerReceiver(mInstallReceiver, intenFilter);
	}

	/**
	 * Download-queue observer. It refreshes both pages.
	 */
	private Watcher watcher = new Watcher() {
		@Override
		public void ontifyDownloadDataChange() {
			// A fragment is null until the pager instantiates it, and its adapter is null until
			// its view exists.
			if (asf != null && asf.getRecAppListAdapter() != null) {
				asf.dataRefresh();
			}
			if (saf != null && saf.getRecAppListAdapter() != null) {
				saf.dataRefresh();
			}
		}
	};
	/**
	 * APK observer. It refreshes only the first page.
	 */
	private APKWatcher apkwatcher = new APKWatcher() {
		@Override
		public void ontifyDownloadDataChange() {
			if (asf != null && asf.getRecAppListAdapter() != null) {
				asf.dataRefresh();
			}
		}
	};

	/**
	 * 广播接收者接收程序安装的广播或者卸载广播 移除下载队列中的状态信息
	 */
	private BroadcastReceiver mInstallReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Stays null if the query throws or matches nothing; in that case a new record is
			// built below.
			InstallInfo install = null;
			String action = intent.getAction();
			// The data URI has the form package:<name>, so its scheme-specific part is the package
			// name.
			String pkgName = intent.getData().getSchemeSpecificPart().trim();

			if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
				// EXTRA_REPLACING is true when this install replaces an existing version of the
				// package.
				boolean isUpdate = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
				// 通过包名从下载队列中查找DownloadInfo
				DownloadInfo downloadInfo = mDownloadManager.getDownloadInfo_Package(pkgName);
				// Only packages that have an entry in the download queue are recorded; any other
				// install is ignored.
				if (downloadInfo != null) {
					try {
						install = dbUtils.findFirst(Selector.from(InstallInfo.class).where("appId", "=", downloadInfo.getAppId()));
					} catch (DbException e) {
						e.printStackTrace();
					}

					// The version code and name come from the package as installed, not from the
					// download entry.
					PackageInfo packageInfo = Utility.getInstalledAppsforPackageName(context, pkgName);
					String versionCode = packageInfo.versionCode + "".trim();
					String versioName = packageInfo.versionName;

					// A new record copies the download's metadata with fixed defaults: order 0,
					// parent -1, type 1 and an empty URL scheme. An existing record keeps those
					// fields and only gets a new name, icon and version.
					if (install == null) {
						// 获取安装对象
						install = new InstallInfo();
						install.setAppId(downloadInfo.getAppId());
						install.setAppName(downloadInfo.getAppName());
						install.setAppIcon(downloadInfo.getAppIcopng());
						install.setAppPackagename(downloadInfo.getAppPackagename());
						install.setAppVersionCode(versionCode);
						install.setAppVersionName(versioName);
						install.setOrderIndex(0);
						install.setParentId(-1L);
						install.setType(1);
						install.setAppUrlScheme("");//应用urlscheme
						install.setKeySn(downloadInfo.getKeySN());
						install.setGroupId(downloadInfo.getGroupId());
						install.setAppTypeName(downloadInfo.getAppTypeName());
					} else {
						install.setAppName(downloadInfo.getAppName());
						install.setAppIcon(downloadInfo.getAppIcopng());
						install.setAppVersionCode(versionCode);
						install.setAppVersionName(versioName);
					}
					// Both branches save the record, remove the download, delete the APK and
					// notify. Only an update also notifies APKUpdateAppChanger.
					if (isUpdate) {
						try {
							//保存更新数据 并删除下载记录
							dbUtils.saveOrUpdateandDel(install, downloadInfo);
							//从下载队列中移除
							mDownloadManager.getDownloadInfoList().remove(downloadInfo);

							// If saveOrUpdateandDel throws, the catch skips the queue removal, the
							// file deletion and the notifications, so the download entry stays
							// queued.
							File apkfile = new File(downloadInfo.getFileSavePath());
							if (apkfile.exists()) {
								apkfile.delete();
							}
							//发出通知
							APKDataChanger.getInstance().notifyDownloadDataChange();
							// Sent after the APK file is gone, so observers refreshing now see the
							// final state.
							APKUpdateDataChanger.getInstance().notifyDownloadDataChange();

							APKUpdateAppChanger.getInstance().notifyDownloadDataChange();
						} catch (DbException e) {
							e.printStackTrace();
						}
					} else {
						try {
							dbUtils.saveOrUpdateandDel(install, downloadInfo);
							//从下载队列中移除
							mDownloadManager.getDownloadInfoList().remove(downloadInfo);

							File apkfile = new File(downloadInfo.getFileSavePath());
							if (apkfile.exists()) {
								apkfile.delete();
							}
							//发出通知
							APKDataChanger.getInstance().notifyDownloadDataChange();
							APKUpdateDataChanger.getInstance().notifyDownloadDataChange();
						} catch (DbException e) {
							e.printStackTrace();
						}
					}

				}
			} else if (Intent.ACTION_PACKAGE_REMOVED.equals(action) && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
				// An uninstall carrying EXTRA_REPLACING belongs to an update and never reaches
				// this branch, so the record survives the remove-then-add pair.
				try {
					//删除安装记录
					InstallInfo installInfo = dbUtils.findFirst(Selector.from(InstallInfo.class).where("appPackagename", "=", pkgName));
					if (installInfo != null) {
						dbUtils.delete(installInfo);
					}
					// Sent even when no record matched the package name.
					APKDataChanger.getInstance().notifyDownloadDataChange();
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Removing the observers stops the singletons from holding and calling into a destroyed
		// activity.
		DataChanger.getInstance().deleteObserver(watcher);
		APKDataChanger.getInstance().deleteObserver(apkwatcher);
		// Uses the same flag as the registration, because unregistering a receiver that was never
		// registered throws IllegalArgumentException.
		if (isFirst) {
			unregisterReceiver();
		}
		super.onDestroy();
		
	}

	private void unregisterReceiver() {
		unregisterReceiver(mInstallReceiver);
	}

	/**
	 * Creates the two pages and records each one in asf or saf, so the observers can reach them.
	 */
	class MyFramentAdapter extends FragmentPagerAdapter {
		private FragmentManager fm;

		public MyFramentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			switch (position) {
				case 0:
					// FragmentPagerAdapter calls getItem only when the fragment manager has no
					// fragment for this position; instantiateItem also sets the fields for
					// restored ones.
					asf = AlreadSubAppFragment.newInstance(0);
					fragment = asf;
					break;
				case 1:
					saf = SubingAppFragment.newInstance(1);
					fragment = saf;
					break;

			}
			return fragment;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Restored pages come back without getItem, so the fields are taken from here too.
			Object item = super.instantiateItem(container, position);
			if (item instanceof AlreadSubAppFragment) {
				asf = (AlreadSubAppFragment) item;
			} else if (item instanceof SubingAppFragment) {
				saf = (SubingAppFragment) item;
			}
			return item;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// position is 0 or 1, the two indexes of CONTENT.
			return getResources().getString(CONTENT[position]);
		}

		@Override
		public int getCount() {
			return CONTENT.length;
		}

		/**
		 * POSITION_NONE tells the pager that every page changed on each notifyDataSetChanged, so
		 * the pages are destroyed and instantiated again. FragmentPagerAdapter then reattaches the
		 * existing fragment it finds by tag, and instantiateItem updates the fields.
		 */
		@Override
		public int getItemPosition(Object object) {
			return PagerAdapter.POSITION_NONE;
		}
	}

	/**
	 * Refreshes the list on whichever tab becomes selected. The two scroll callbacks do nothing.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// Set before the switch, which reads the field rather than the parameter.
			AppDownManagerFragmentActivity.this.currIndex = position;
			switch (currIndex) {
				case 0:
					// asf and saf are null until the pager has instantiated their pages.
					if (asf != null && asf.getRecAppListAdapter() != null)
						asf.dataRefresh();
					break;
				case 1:
					if (saf != null && saf.getRecAppListAdapter() != null)
						saf.dataRefresh();
					break;
			}
		}
	}
}
