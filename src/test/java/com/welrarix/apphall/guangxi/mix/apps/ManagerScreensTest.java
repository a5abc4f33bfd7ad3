/*
 * Exercises the screens under the manager tab. Each test seeds its state first: an InstallInfo or
 * DownloadInfo row in the hall database, a package in the shadow package manager, or a generated
 * backend answer file. It then builds the screen, waits for its asynchronous loading through
 * waitFor, and checks the intents, services, toasts, preferences or database rows that result.
 * setUp logs in and opens the database handle that every test shares.
 */
package com.welrarix.apphall.guangxi.mix.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.Screens;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.apphall.guangxi.mix.AppHallTestSupport;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.AppDownManagerFragmentActivity;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.fragment.AlreadSubAppFragment;
import com.welrarix.apphall.guangxi.mix.apps.home.fragment.ManagerFragment;
import com.welrarix.apphall.guangxi.mix.apps.manager.AboutActivity;
import com.welrarix.apphall.guangxi.mix.apps.manager.FriendShare;
import com.welrarix.apphall.guangxi.mix.apps.manager.FriendShareMain;
import com.welrarix.apphall.guangxi.mix.apps.manager.MesSet;
import com.welrarix.apphall.guangxi.mix.apps.manager.MountManager;
import com.welrarix.apphall.guangxi.mix.apps.manager.UninstallManager;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadInfo;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadService;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.InstallInfo;
import com.welrarix.apphall.guangxi.mix.message.service.modify.PushService_Mq;
import com.welrarix.apphall.guangxi.mix.util.DownLoadUtil;
import com.welrarix.commonui.pullandloadmorelistview.view.PullAndLoadMoreListView;
import com.welrarix.standin.backend.StandInBackend;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.http.HttpHandler;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/** The screens of 我的: uninstall, mount, download manager, message setting, share, about. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ManagerScreensTest {

	@Rule
	public StandInBackend backend = new StandInBackend("backend/apphall");

	private Application app;
	private DbUtils db;

	@Before
	public void setUp() {
		AppHallTestSupport.logIn();
		app = RuntimeEnvironment.getApplication();
		// Rows saved through this handle are the ones the tests later read back with Selector
		// queries.
		db = DownLoadUtil.createDbUtilsForCall(app, 0);
	}

	/**
	 * This only works after a dialog has been shown, because it clicks the confirm button of the
	 * most recent one.
	 */
	private static void confirmLatestDialog() {
		ShadowDialog.getLatestDialog().findViewById(R.id.boco_sweet_confirm).performClick();
	}

	/** 应用卸载: the installed hall apps; confirming hands the package to the system uninstaller. */
	@Test
	public void uninstallAsksTheSystemToRemoveTheApp() throws Exception {
		// The installed record is saved before the activity is built, so the list's load finds it
		// and the wait for one row can end.
		InstallInfo installed = new InstallInfo();
		installed.setAppId("101");
		installed.setAppName("网络巡检");
		installed.setAppPackagename("com.example.inspect");
		installed.setAppVersionCode("12");
		installed.setAppIcon("");
		installed.setType(1);
		installed.setParentId(-1L);
		db.saveOrUpdate(installed);

		ActivityController<UninstallManager> controller = Robolectric.buildActivity(UninstallManager.class).setup();
		UninstallManager screen = controller.get();
		final ListView list = (ListView) screen.findViewById(R.id.appcenter_listmain);
		AppHallTestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppHallTestSupport.rows(list).size() == 1;
			}
		});
		Screens.tap(AppHallTestSupport.inShownRow(list, "网络巡检", R.id.app_uninstall_list_item_btn));
		confirmLatestDialog();
		Intent delete = Shadows.shadowOf(app).getNextStartedActivity();
		// Confirming hands the package to the system as an ACTION_DELETE intent with a package:
		// URI.
		assertEquals(Intent.ACTION_DELETE, delete.getAction());
		assertEquals("package:com.example.inspect", delete.getDataString());
		// closed, the screen no longer reloads when later downloads or mounts change the data
		controller.pause().stop().destroy();
	}

	/** 应用挂载: a hall app already on the device is offered and, once mounted, recorded as installed. */
	@Test
	public void mountRecordsAnAppAlreadyOnTheDevice() throws Exception {
		PackageInfo onDevice = new PackageInfo();
		onDevice.packageName = "com.example.inspect";
		onDevice.versionCode = 12;
		onDevice.versionName = "1.2";
		onDevice.applicationInfo = new ApplicationInfo();
		onDevice.applicationInfo.packageName = onDevice.packageName;
		// The device package uses the hall app's package name and version code 12, which the store
		// also lists for app 101.
		Shadows.shadowOf(app.getPackageManager()).installPackage(onDevice);

		MountManager screen = Robolectric.buildActivity(MountManager.class).setup().get();
		final ListView list = (ListView) screen.findViewById(R.id.appcenter_listmain);
		AppHallTestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppHallTestSupport.rows(list).size() == 1;
			}
		});
		Screens.tap(AppHallTestSupport.inShownRow(list, "网络巡检", R.id.app_uninstall_list_item_btn));
		confirmLatestDialog();
		// the mount is saved, then the list reloads
		AppHallTestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				// The wait ends only when the success toast has appeared and the pull list's
				// header is back in DONE, which means the reload has finished.
				return "应用挂载成功".equals(ShadowToast.getTextOfLatestToast()) && ((PullAndLoadMoreListView) list).getmHeadState() == PullAndLoadMoreListView.DONE;
			}
		});
		InstallInfo mounted = db.findFirst(Selector.from(InstallInfo.class).where("appId", "=", "101"));
		// The group id is not in the PackageInfo, so "7" must come from the hall's own data for
		// app 101.
		assertEquals("12", mounted.getAppVersionCode());
		assertEquals("7", mounted.getGroupId());
	}

	/** Download manager (top bar of 应用中心): a finished download is listed under 已下载. */
	@Test
	public void downloadManagerListsFinishedDownloads() throws Exception {
		DownloadInfo finished = new DownloadInfo();
		finished.setAppId("101");
		finished.setAppName("网络巡检");
		finished.setAppPackagename("com.example.inspect");
		finished.setAppIcopng("");
		finished.setState(HttpHandler.State.SUCCESS);
		// The path sits under the cache directory, and no file is created there.
		finished.setFileSavePath(app.getCacheDir() + "/inspect.apk");
		db.saveOrUpdate(finished);

		AppDownManagerFragmentActivity screen = Robolectric.buildActivity(AppDownManagerFragmentActivity.class).setup().get();
		// Because the condition is always true, this is a single pass of waitFor before the
		// fragments are searched.
		AppHallTestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return true;
			}
		});
		ListView list = null;
		// The last AlreadSubAppFragment found wins; if there is none, the list stays null and the
		// next assertion fails.
		for (android.support.v4.app.Fragment page : screen.getSupportFragmentManager().getFragments()) {
			if (page instanceof AlreadSubAppFragment) {
				list = (ListView) page.getView().findViewById(R.id.appcenter_listmain);
			}
		}
		assertNotNull(list);
		assertEquals(1, AppHallTestSupport.rows(list).size());
		assertEquals("101", ((DownloadInfo) AppHallTestSupport.rows(list).get(0)).getAppId());
	}

	/** 消息设置: switching the push off stops the push service and is remembered; on starts it again. */
	@Test
	public void messageSettingSwitchesThePushService() {
		MesSet screen = Robolectric.buildActivity(MesSet.class).setup().get();
		View toggle = screen.findViewById(R.id.sv_security);
		Screens.tap(toggle);
		// The first tap turns push off, stores "0" under isOpen, and starts the push service
		// component.
		assertEquals("0", Share.getString("isOpen"));
		Intent stop = Shadows.shadowOf(app).getNextStartedService();
		assertEquals(PushService_Mq.class.getName(), stop.getComponent().getClassName());
		Screens.tap(toggle);
		assertEquals("1", Share.getString("isOpen"));
		// The second tap stores "1" and starts the same service component again.
		assertEquals(PushService_Mq.class.getName(), Shadows.shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	/** 好友分享: by SMS with the download page, or as a QR code of it. */
	@Test
	public void shareBySmsOrQrCode() {
		FriendShareMain screen = Robolectric.buildActivity(FriendShareMain.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.appcenter_listmain);
		// Item 0 shares by SMS and item 1 by QR code.
		list.performItemClick(null, 0, 0);
		Intent sms = Shadows.shadowOf(screen).getNextStartedActivity();
		assertTrue(sms.getStringExtra("sms_body").contains("downloadForward.jsp"));
		list.performItemClick(null, 1, 1);
		Intent qr = Shadows.shadowOf(screen).getNextStartedActivity();
		assertEquals(FriendShare.class.getName(), qr.getComponent().getClassName());

		// The QR screen is built from the intent the list started, so it receives whatever extras
		// that intent carries.
		FriendShare qrScreen = Robolectric.buildActivity(FriendShare.class, qr).setup().get();
		ImageView code = (ImageView) qrScreen.findViewById(R.id.qrcode_img);
		assertTrue(code.getDrawable() instanceof BitmapDrawable);
		assertTrue(((TextView) qrScreen.findViewById(R.id.qrcode_url)).getText().toString().endsWith("/bmdp/downloadForward.jsp"));
	}

	/** 版本信息: the version of the app. */
	@Test
	public void aboutShowsTheVersion() {
		AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
		TextView version = (TextView) screen.findViewById(com.welrarix.android.app.base.R.id.boco_tv_version);
		assertEquals("1.0", version.getText().toString());
	}

	/** 检查更新: a newer version of the hall is downloaded, also when an earlier download of it stopped. */
	@Test
	public void hallUpdateDownloadsAgainAfterAStoppedDownload() throws Exception {
		// The update answer is written into the served folder, and the finally block deletes it
		// whatever the outcome.
		File answer = new File(new File(getClass().getClassLoader().getResource("backend/apphall").toURI()),
				"IAppOperationService.updateAppHallVersion.json");
		FileOutputStream out = new FileOutputStream(answer);
		out.write(("{\"serviceFlag\":true,\"dataList\":[{\"@type\":\"com.welrarix.bmdp.domain.app.AppHallVersionResponse\","
				+ "\"appHallId\":\"900\",\"appHallName\":\"应用大厅\",\"appPackageName\":\"com.chinamobile.gz.mobileom\",\"appVersion\":\"2.0\","
				+ "\"appVersionCode\":\"2\",\"fileName\":\"apphall.apk\",\"appIcoPng\":\"\",\"idKey\":\"K900\",\"appHallUpdateMemo\":[\"修复问题\"],"
				+ "\"updateState\":\"1\",\"appDownUrl\":\"http://127.0.0.1:1/bmdp/apk/apphall.apk?userId=\"}]}").getBytes("UTF-8"));
		out.close();
		try {
			// the download of this version was stopped earlier
			DownloadInfo stopped = new DownloadInfo();
			stopped.setAppId("900");
			stopped.setAppName("应用大厅");
			stopped.setAppVersionCode("2");
			stopped.setState(HttpHandler.State.CANCELLED);
			stopped.setFileSavePath(app.getCacheDir() + "/apphall.apk");
			// This stored CANCELLED record for app 900 is the earlier stopped download of the same
			// version.
			db.saveOrUpdate(stopped);

			ManagerFragment page = new ManagerFragment();
			AppHallTestSupport.host(page);
			ListView list = (ListView) page.getView().findViewById(R.id.appcenter_listmain);
			// Selecting the last row keeps the 检查更新 row on screen, which the shown lookup needs.
			list.setSelection(list.getCount() - 1);
			Screens.tap(AppHallTestSupport.shown(list, "检查更新"));
			AppHallTestSupport.waitFor(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
							&& Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("可选更新");
				}
			});
			Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.boco_sweet_confirm));
			assertEquals("开始下载,请到下载管理中查看", ShadowToast.getTextOfLatestToast());
			// The stopped record must now be in a state other than CANCELLED, which shows the
			// download was started again.
			assertTrue(DownloadService.getDownloadManager(app).getDownloadInfo("900").getState() != HttpHandler.State.CANCELLED);
		} finally {
			answer.delete();
		}
	}
}
